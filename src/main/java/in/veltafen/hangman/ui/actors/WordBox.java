/*
 * One word drawn as a row of letter boxes, each an actor that can reveal its letter. The
 * constructor stores the letters, allocates one found flag for each and calls update, which
 * rebuilds the child actors and sets this group's size. showCharacter marks each matched position
 * as found so a later guess of the same letter does not count it again, and it records the last
 * position it matched. The texture regions are static, so all instances share them once they are
 * set.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.TextureAssets;

public class WordBox extends Group {
    private char[] wordCharacters;
    private CharacterEmptyAbstractActorLight[] wordCharactersBox;
    /**
     * One flag per letter; a letter flagged true is skipped by later calls to showCharacter.
     */
    private boolean[] indexFound;
    private int lastIndexFound;

    private static TextureRegion startBox;
    private static TextureRegion midBox;
    private static TextureRegion endBox;
    private static TextureRegion singleBox;

    public WordBox(String characters) {
        this(characters.toCharArray());
    }


    public WordBox(char[] characters) {
        setWord(characters);
        this.indexFound = new boolean[characters.length];
        update();
    }

    public void show(){
        for (int i = 0; i < wordCharactersBox.length; i++) {
            wordCharactersBox[i].showCharacter(true);
        }
    }


    /**
     * Reveals unfound letters equal to ch and adds their actors to usedCharacters; in ultra mode
     * it stops after the first match, so it returns at most 1.
     */
    public int showCharacter(char ch, boolean show, Array<CharacterEmptyAbstractActorLight> usedCharacters, boolean ultra) {
        int count = 0;
        for (int i = 0; i < wordCharactersBox.length; i++) {
            if (wordCharacters[i] == ch && !indexFound[i]) {
                indexFound[i] = true;
                lastIndexFound = i;
                count++;
                wordCharactersBox[i].showCharacter(true);
                usedCharacters.add(wordCharactersBox[i]);
                if(ultra && count==1)
                   break;
            }
        }

        return count;
    }

    public void setWord(char[] characters) {
        this.wordCharacters = characters;
    }

    public int getSize() {
        return wordCharacters.length;
    }


    public void update() {
        clearPreviousData();


        float width = 0, height = 0, posX = 0;
        // Sets the shared regions once, the first time any WordBox is built; every region points
        // to the same focus texture.
        if (startBox == null || endBox == null || midBox == null) {
            startBox = TextureAssets.old_gameScreen_wordFocus;
            endBox = TextureAssets.old_gameScreen_wordFocus;
            midBox = TextureAssets.old_gameScreen_wordFocus;
            singleBox = TextureAssets.old_gameScreen_wordFocus;
        }

        float startRegionWidth = startBox.getRegionWidth();
        float startRegionHeight = startBox.getRegionHeight();

        wordCharactersBox=new CharacterEmptyAbstractActorLight[wordCharacters.length];

        // A one-letter word gets a single box sized to the region, and the group takes that box's
        // size.
        if (wordCharacters.length == 1) {
            float w = singleBox.getRegionWidth();
            float h = singleBox.getRegionHeight();
            wordCharactersBox[0] = new CharacterEmptyAbstractActorLight(wordCharacters[0], w, h, true);
            wordCharactersBox[0].setTextureRegion(singleBox, true);
            addActor(wordCharactersBox[0]);
            setWidth(w);
            setHeight(h);
        } else {
            float w = startBox.getRegionWidth();
            float h = startBox.getRegionHeight();

            for (int i = 0; i < wordCharacters.length; i++) {
                wordCharactersBox[i] = new CharacterEmptyAbstractActorLight(wordCharacters[i], midBox.getRegionWidth(), midBox.getRegionHeight(), true);
                width = posX + wordCharactersBox[i].getWidth();
                wordCharactersBox[i].setTouchable(Touchable.disabled);
                wordCharactersBox[i].setPosition(posX, 0);
                wordCharactersBox[i].setTextureRegion(midBox, true);
                // Each next box starts one pixel less than a box width plus a 5-unit gap scaled to
                // the world: with 60-wide boxes and ratio 1, the boxes sit at 0, 64 and 128, and a
                // 3-letter word is 188 wide.
                posX += wordCharactersBox[i].getWidth() - 1;
                posX += 5 * AppSettings.getWorldSizeRatio();
                addActor(wordCharactersBox[i]);
            }
            // The width is the right edge of the last box, so it includes no trailing gap.
            setWidth(width);
            setHeight(wordCharactersBox[0].getHeight());
        }

    }

    /**
     * Called at the start of update so that rebuilding the word does not leave old letter actors
     * in the group.
     */
    private void clearPreviousData() {
        clear();
        if (wordCharactersBox != null) {
            for (int i = 0; i < wordCharactersBox.length; i++) {
                wordCharactersBox[i].remove();
                wordCharactersBox[i] = null;
            }
        }
    }

    public void showAllCharacter() {
        for (int i = 0; i < wordCharactersBox.length; i++) {
            wordCharactersBox[i].showCharacter(true);
        }
    }

    /**
     * Index within this word of the last letter revealed, kept from the latest call that made a
     * match.
     */
    public int getLastIndexFound() {
        return lastIndexFound;
    }
}
