/*
 * Tutorial variant of ChallengeScene. After the normal scene is built, a full-size black layer
 * that takes touches is laid over everything, the first challenge icon is lifted above it, and a
 * message asks the player to select challenge 1. A back press while the screen is not frozen sets
 * freezeScreen and shows a reminder that clears the flag once agreed.
 */
package in.veltafen.hangman.ui.screens;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.ChallengePointIcon;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.scenes.ChallengeScene;
import in.veltafen.hangman.ui.scenes.directors.SceneDirector;
import in.veltafen.hangman.utils.gamecontrolpanel.GameController;

public class ChallengeSceneTute extends ChallengeScene {
       public ChallengeSceneTute(Stage stage, GameController controller, SceneDirector director) {
        super(stage, controller, director);
    }

    @Override public void initializeScene() {
        super.initializeScene();
        insertTute();
    }

    private void insertTute() {
        EmptyAbstractActorLight blackShade = new EmptyAbstractActorLight(0, 0,
                getWidth(), getHeight());
        blackShade.setTextureRegion(TextureAssets.common_black_bg,true);
        // A touchable cover takes the touches, so actors beneath it cannot be pressed; only actors
        // added after it stay reachable.
        blackShade.setTouchable(Touchable.enabled);
        addActor(blackShade);
        ChallengePointIcon temp = map.icons[0];
        // Removing and re-adding the icon puts it on top of this scene's children, above the
        // shade; its position is now read relative to this scene rather than its former parent.
        temp.remove();
        addActor(temp);

        PopupUtils.showTuteMsg(this, "Select Challenge 1 .", new PopupActionCallback() {
            @Override public void onAgree(int context) {

            }
        });
    }

    @Override public void keyBackPressedV2() {
        // freezeScreen blocks repeat presses, so only one reminder popup is open at a time until
        // it is agreed.
        if(!freezeScreen) {
            freezeScreen = true;
            PopupUtils.showTuteMsg(this, "Please select Challenge 1 .", new PopupActionCallback() {
                @Override public void onAgree(int context) {
                    freezeScreen = false;
                }
            });
        }
    }
}
