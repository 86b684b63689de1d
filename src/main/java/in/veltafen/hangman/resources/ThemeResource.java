/*
 * Holds static per-theme tables for the game's word themes, all indexed by the integer theme ids
 * declared at the top. Names, colors, world-map positions and bounce flags are parallel arrays
 * read by id, and getThemeName and getThemePosition fall back to id 0 when the id is out of range.
 * The icon lookups map each id through a switch to a region held in TextureAssets, and unknown ids
 * get the mixed theme's icons. Map positions are stored in unscaled units and scaled by
 * AppSettings factors on each read.
 */
package in.veltafen.hangman.resources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.moribitotech.mtx.settings.AppSettings;

public class ThemeResource {


    /**
     * Theme ids double as indexes into every array below. A new theme needs an entry at the same
     * index in theme_names, colorCodes, theme_positions and bounceFrequencies, and a case in both
     * icon switches.
     */
    public static final int THEME_MIXED=0;
    public static final int THEME_DICTIONARY=1;
    public static final int THEME_HOLLYWOOD=2;
    public static final int THEME_MUSIC=3;
    public static final int THEME_PEOPLE=4;
    public static final int THEME_PLACES=5;
    public static final int THEME_KIDS=6;
    public static final int THEME_RIDDLE=7;
    public static final int THEME_SPORTS=8;
    public static final int THEME_BOOKMANIA =9;
    public static final int THEME_TELEVISION=10;
    public static final int THEME_BUSINESS=11;
    public static final int THEME_BOLLYWOOD=12;
    public static final int THEME_NATURE=13;
    public static final int THEME_GUESS_THE_BRAND =14;
    public static final int THEME_VALENTINE_DAY=15;






    /**
     * World-map size in the same unscaled units as theme_positions, multiplied by the graphics
     * scale; with a factor of 0.5 the width is 1100 and the height 700.
     */
    public static final  float THEME_LAND_WIDTH  = 2200*AppSettings.GRAPHICS_SCALE_FACTOR;
    public static final  float THEME_LAND_HEIGHT = 1400*AppSettings.GRAPHICS_SCALE_FACTOR;


    /**
     * Lists only ids 1, 2, 6 and 7; these four themes are the ones listed for challenges.
     */
    public static final int[] THEME_INDEXES_FOR_CHALLENGES={THEME_DICTIONARY,THEME_HOLLYWOOD,THEME_KIDS,THEME_RIDDLE};


    // Each of the names should be in same order as there id
    public static String[] theme_names={"Mixed","Dictionary","Hollywood","Music","People","Places","Kids","Riddle","Sports","Bookmania","Television","Business","Bollywood","Nature","Guess the Brand","Valentine"};
    /**
     * One color per theme id. Components are given as 0 to 255 values divided by 255 to get
     * libGDX's 0 to 1 floats, and new Color(Color.WHITE) copies the constant, so changing an entry
     * leaves the shared library color alone.
     */
    public static Color[] colorCodes={  new Color(203f/255f,222f/255f,254f/255f,1),
                                        new Color(112f/255f,96f/255f,11f/255f,1),
                                        new Color(Color.WHITE),
                                        new Color(94f/255f,9f/255f,24f/255f,1),
                                        new Color(7f/255f,106f/255f,54f/255f,1),
                                        new Color(219f/255f,255f/255f,210f/255f,1),
                                        new Color(112f/255f,13f/255f,81f/255f,1),
                                        new Color(38f/255f,94f/255f,19f/255f,1),
                                        new Color(186f/255f,255f/255f,145f/255f,1),
                                        new Color(146f/255f,26f/255f,28f/255f,1),
                                        new Color(80f/255f,14f/255f,71f/255f,1),
                                        new Color(225f/255f,222f/255f,255f/255f,1),
                                        new Color(Color.BLACK),
                                        new Color(57f/255f,56f/255f,149f/255f,1),
                                        new Color(30f/255f,27f/255f,85f/255f,1),
                                        new Color(Color.BLUE)};

    // Position of the theme on World map
    public static Vector2[] theme_positions={   new Vector2(1940,1150), //0
                                                new Vector2(1245,200),  //1
                                                new Vector2(1920,680),  //2
                                                new Vector2(1260,1170), //3
                                                new Vector2(585,700),   //4
                                                new Vector2(585,1185),  //5
                                                new Vector2(1245,680),   //6
                                                new Vector2(1580,885),  //7
                                                new Vector2(1900,200),  //8
                                                new Vector2(260,480),  //9
                                                new Vector2(900,950),   //10
                                                new Vector2(585,185),  //11
                                                new Vector2(260,980),  //12
                                                new Vector2(1580,435),   //13
                                                new Vector2(900,440),  //14
                                                new Vector2(900,440),  //15
                                                new Vector2(1445,200)  //16
    };



    // Whether bounce alphabets appear frequently, per theme
    public static boolean[] bounceFrequencies={false,false,true,true,true,true,true,false,false,true,false,false,false,true,false,false};


    /**
     * The count comes from theme_names' length, which matches the id constants.
     */
    public static int getTotalThemes(){
        return theme_names.length;
    }


    /**
     * Each id maps to its own region. An unknown id prints a message to standard output and
     * returns the mixed icon instead.
     */
    public static TextureRegion getThemeIcon(int themeId){
        switch (themeId){
            case THEME_DICTIONARY:
                return TextureAssets.theme_icon_dictionary;

            case THEME_MIXED:
                return TextureAssets.theme_icon_mixed;

            case THEME_HOLLYWOOD:
                return TextureAssets.theme_icon_hollywood;

            case THEME_MUSIC:
                return TextureAssets.theme_icon_music;

            case THEME_PEOPLE:
                return TextureAssets.theme_icon_people;

            case THEME_PLACES:
                return TextureAssets.theme_icon_places;

            case THEME_KIDS:
                return TextureAssets.theme_icon_kids;

            case THEME_RIDDLE:
                return TextureAssets.theme_icon_riddle;

            case THEME_SPORTS:
                return TextureAssets.theme_icon_sports;

            case THEME_BOOKMANIA:
                return TextureAssets.theme_icon_bookmania;

            case THEME_TELEVISION:
                return TextureAssets.theme_icon_television;

            case THEME_BUSINESS:
                return TextureAssets.theme_icon_business;

            case THEME_BOLLYWOOD:
                return TextureAssets.theme_icon_bollywood;

            case THEME_NATURE:
                return TextureAssets.theme_icon_nature;

            case THEME_GUESS_THE_BRAND:
                return TextureAssets.theme_icon_guess_the_brand;


            case THEME_VALENTINE_DAY:
                return TextureAssets.theme_valentine_icon;

            default:
                System.out.println("Theme not found themeId :"+themeId);
                return TextureAssets.theme_icon_mixed;

        }
    }



    /**
     * Same mapping as getThemeIcon but to the background variants, and the default falls back to
     * the mixed background region without printing anything.
     */
    public static TextureRegion getBackgroundThemeIcon(int themeId){
        switch (themeId){
            case THEME_DICTIONARY:
                return TextureAssets.theme_icon_dictionary_b;

            case THEME_MIXED:
                return TextureAssets.theme_icon_mixed_b;

            case THEME_HOLLYWOOD:
                return TextureAssets.theme_icon_hollywood_b;

            case THEME_MUSIC:
                return TextureAssets.theme_icon_music_b;

            case THEME_PEOPLE:
                return TextureAssets.theme_icon_people_b;

            case THEME_PLACES:
                return TextureAssets.theme_icon_places_b;

            case THEME_KIDS:
                return TextureAssets.theme_icon_kids_b;

            case THEME_RIDDLE:
                return TextureAssets.theme_icon_riddle_b;

            case THEME_SPORTS:
                return TextureAssets.theme_icon_sports_b;

            case THEME_BOOKMANIA:
                return TextureAssets.theme_icon_bookmania_b;

            case THEME_TELEVISION:
                return TextureAssets.theme_icon_television_b;

            case THEME_BUSINESS:
                return TextureAssets.theme_icon_business_b;

            case THEME_BOLLYWOOD:
                return TextureAssets.theme_icon_bollywood_b;

            case THEME_NATURE:
                return TextureAssets.theme_icon_nature_b;

            case THEME_GUESS_THE_BRAND:
                return TextureAssets.theme_icon_guess_the_brand_b;

            case THEME_VALENTINE_DAY:
                return TextureAssets.theme_valentine_icon_b;


            default:
                return TextureAssets.theme_icon_mixed_b;
        }
    }

    /**
     * Out-of-range ids such as -1 or 16 are reset to 0, so the result is then "Mixed" rather than
     * an array index exception.
     */
    public static String getThemeName(int themeId){
        if(themeId<0 || themeId>=theme_names.length){
            themeId=0;
        }
        return theme_names[themeId];
    }


    /**
     * The bounds check uses theme_positions' own length, and a new Vector2 is built so callers may
     * change it without touching the table. The stored value is multiplied by the graphics scale
     * and then by the world X and Y ratios; for id 1 at (1245, 200), a scale of 0.5 and ratios of
     * 2 and 1 give (1245, 100).
     */
    public static Vector2 getThemePosition(int themeId){
        if(themeId<0 || themeId>=theme_positions.length){
            themeId=0;
        }
        Vector2 pos=new Vector2();
        pos.x=theme_positions[themeId].x*AppSettings.GRAPHICS_SCALE_FACTOR;
        pos.y=theme_positions[themeId].y*AppSettings.GRAPHICS_SCALE_FACTOR;

        // Both steps are plain multiplications, so applying the ratios after the scale gives the
        // same result as the reverse order.
        pos.x*=AppSettings.getWorldPositionXRatio();
        pos.y*=AppSettings.getWorldPositionYRatio();

        return pos;
    }






}
