/*
 * Shows a guessed word or phrase as a horizontal row of WordBox groups, one per space-separated
 * word, and scales the row down when it is too wide for the stage. updateResponseBox or setWord
 * must run first, since they build the wordBoxes and characters arrays that the other methods
 * read. A guess goes to showCharacter, which asks each WordBox to reveal matching letters and then
 * records where the last hit falls in the whole phrase. That position is read back through
 * getLastIndexChecked.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.TextureAssets;

import java.util.ArrayList;

public class UserResponseBox extends Group {

    private String word;
    private WordBox[] wordBoxes;
    private char[][] characters; // Characters of each word
    /**
     * Not read or written by any method shown here.
     */
    private ArrayList<Character> shownCharacters;
    /**
     * Position of the last revealed letter, counted across the whole phrase with one slot for each
     * space; see setLastIndex.
     */
    private int indexChecked;
    /**
     * Width of the stage the row must fit into; setScaling keeps the row within 90% of it.
     */
    float stageWidth;
    public UserResponseBox(float stageWidth) {
        this.stageWidth=stageWidth;

    }



    /**
     * Upper-cases the word before splitting it, so guesses must be upper-case to match; words are
     * spaced by half a focus-box width and nothing is added after the last one.
     */
    public void updateResponseBox(String word) {
        float width = 0, height = 0;
        // Removes the old boxes so a new word does not draw over the previous one.
        clearAllWordBoxes();
        float posX = 0;
        this.word = word.toUpperCase();
        String[] words = this.word.split(" ");
        setCharacters(new char[words.length][]);

        wordBoxes = new WordBox[words.length];
        for (int i = 0; i < words.length; i++) {
            getCharacters()[i] = words[i].toCharArray();
            wordBoxes[i] = new WordBox(getCharacters()[i]);
            wordBoxes[i].setPosition(posX, 0);
            posX += wordBoxes[i].getWidth();
            if (i < words.length - 1) {
                posX += TextureAssets.old_gameScreen_wordFocus.getRegionWidth() * AppSettings.getWorldSizeRatio() / 2;
            }
            width = posX;
            addActor(wordBoxes[i]);
        }
        setWidth(width);
        // Height comes from the first word box, since every box in the row shares the same height.
        height = wordBoxes[0].getHeight();
        setHeight(height);
        setScaling();



    }

    private void setScaling() {
        // Only scales down: with stage 480 and width 600, scale = 432 / 600 = 0.72, about the
        // centre; a row that already fits is reset to scale 1.
        if(getWidth()>stageWidth*0.9f){
            float scale=stageWidth*0.9f/getWidth();
            setOrigin(getWidth()/2,getHeight()/2);
            setScale(scale);
        }
        else{
            setScale(1);
        }
    }

    /**
     * Returns how many letters were revealed across all words; in ultra mode the loop stops at the
     * first word that reveals one, so at most one letter is shown.
     */
    public int showCharacter(char ch, boolean showAll, Array<CharacterEmptyAbstractActorLight> usedCharacters, boolean isUltra) {
        int count = 0;
        for (int i = 0; i < wordBoxes.length; i++) {
            int found = wordBoxes[i].showCharacter(ch, showAll, usedCharacters, isUltra);
            count += found;
            // Runs only for words with a hit, so indexChecked comes from the last box that matched.
            if (found > 0)
                setLastIndex(i, wordBoxes[i].getLastIndexFound());
            if(isUltra && count==1)
                break;

        }
        return count;
    }

    /**
     * Converts a word index and a letter index into a phrase index: for "HI THERE" with a hit at
     * index 2 of THERE, it gives 2 + 1 + 2 = 5, the 'E'.
     */
    private void setLastIndex(int i, int lastIndex) {
        this.indexChecked = 0;
        for (int j = 0; j < i; j++) {
            indexChecked += wordBoxes[j].getSize() + 1;
        }
        indexChecked += lastIndex;
    }

    /**
     * Unlike updateResponseBox, keeps the word's case and leaves a full focus-box width between
     * words, plus half a width of padding after the last one.
     */
    public void setWord(String word) {
        clearAllWordBoxes();
        float width = 0, height = 0;
        float posX = 0;
        this.word = word;
        String[] words = word.split(" ");
        setCharacters(new char[words.length][]);

        wordBoxes = new WordBox[words.length];
        for (int i = 0; i < words.length; i++) {
            getCharacters()[i] = words[i].toCharArray();
            wordBoxes[i] = new WordBox(getCharacters()[i]);
            wordBoxes[i].setPosition(posX, 0);
            addActor(wordBoxes[i]);
            posX += wordBoxes[i].getWidth();
            if (i < words.length - 1) {
                posX += TextureAssets.old_gameScreen_wordFocus.getRegionWidth() * AppSettings.getWorldSizeRatio() * 1f;
            }

        }
        posX += TextureAssets.old_gameScreen_wordFocus.getRegionWidth() * AppSettings.getWorldSizeRatio() * 0.5f;
        width = posX;
        setWidth(width);
        height = wordBoxes[0].getHeight();
        setHeight(height);
        setScaling();
    }


    public void clearAllWordBoxes() {
        clear();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public void showAllChars() {
        for(int i=0;i<wordBoxes.length;i++)
        {
            wordBoxes[i].showAllCharacter();
        }
    }

    public char[][] getCharacters() {
        return characters;
    }

    public void setCharacters(char[][] characters) {
        this.characters = characters;
    }


    public int getLastIndexChecked() {
        return indexChecked;
    }

    /**
     * Compares the first and last positions of the character; a character that is not in the word
     * also gives true, since both calls return -1.
     */
    public boolean isCharOccurOnce(char ch)
    {
        return word.indexOf(ch)==word.lastIndexOf(ch);
    }

}
