/*
 * Tutorial version of the daily screen. After the base layout, it covers everything with a
 * touch-absorbing black shade, raises the vocab field above it and shows a prompt. Because
 * DailyScene's constructor calls initializeScene, insertTute runs inside super(stage).
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.popups.PopupUtils;

public class DailySceneTute extends DailyScene {

    public DailySceneTute(Stage stage) {
        super(stage);

    }

    @Override
    public void initializeScene() {
        super.initializeScene();
        insertTute();
    }

    private void insertTute(){
        EmptyAbstractActorLight blackShade = new EmptyAbstractActorLight(0.0f, 0.0f, getWidth(), getHeight());
        blackShade.setTextureRegion(TextureAssets.common_black_bg, true);
        blackShade.setTouchable(Touchable.enabled);
        addActor(blackShade);
        // Removing and re-adding the field moves it to the end of the child list, so it is drawn
        // and hit-tested above the shade.
        vocab.remove();
        addActor(vocab);
        PopupUtils.showTuteMsg(this, "Select vocab pack now.", new PopupActionCallback() {
            @Override
            public void onAgree(int context) {

            }
        });
    }

}
