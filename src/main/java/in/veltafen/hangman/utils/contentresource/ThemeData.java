/*
 * Static registry of classic themes keyed by theme name: one ArrayMap holds each theme's WordData
 * list, and two more hold its display message and status. Loaders call addNewTheme to register a
 * theme and add to append words, and readers fetch words, ids, messages and statuses back by name.
 * getThemeIcon and getThemeMessage(int) map the fixed integer constants to built-in icons and
 * texts. ArrayMap keeps insertion order, so getThemesId returns themes in the order they were
 * registered.
 */
package in.veltafen.hangman.utils.contentresource;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ArrayMap;

import in.veltafen.hangman.resources.TextureAssets;

import java.util.ArrayList;

public class ThemeData
{
    /**
     * Maps a theme name to its words; the size of this map is the theme count.
     */
    private static ArrayMap<String , ArrayList< WordData >> themeContent = null;
    private static ArrayMap<String , String> themeMsgs = null;
    private static ArrayMap<String , String> themeStatus = null;

    /**
     * Cached result of getThemesId.
     */
    private static String[]                                 themeIds         = null;

    /**
     * Indexes for getThemeIcon and getThemeMessage(int); they are not positions in themeContent.
     */
    public static final int                                  KIDS              = 0;
    public static final int                                  HOLLYWOOD         = 1;
    public static final int                                  DICTIONARY        = 2;
    public static final int                                  JUST_FUN          = 3;
    public static final int                                  PLACES            = 4;
    public static final int                                  MUSIC             = 5;
    public static final int                                  PERSONALITIES     = 6;
    public static final int                                  WOMEN_SPECIAL     = 7;
    public static final int                                  VALENTINE_SPECIAL = 8;
    public static final int                                  SPORTS            = 9;

    private static final String                              PACK_NAME_CLASSIC = "classic";

    /**
     * If any of the three maps is missing, all three are created anew, which drops whatever the
     * others held. A theme already in themeContent is left untouched, so a second call with a new
     * message or status has no effect.
     */
    public static void addNewTheme( String theme , String message, String status ){
    	if(themeContent == null||themeMsgs == null||themeStatus == null){
            themeContent = new ArrayMap<String , ArrayList<WordData>>();
            themeMsgs = new ArrayMap<String , String>();
            themeStatus = new ArrayMap<String , String>();
        }

        ArrayList< WordData > data = themeContent.get( theme );
        if ( data == null )
        {
            data = new ArrayList< WordData >();
            themeContent.put( theme , data );
            themeMsgs.put(theme, message);
            themeStatus.put(theme, status );
     }
    }
    
    /**
     * Appends one word and creates the theme's list if needed; unlike addNewTheme, it sets no
     * message or status. Every word gets the pack name classic.
     */
    public static void add( String theme , String tag , String wordDetails , String hint )
    {
        if ( themeContent == null )
            themeContent = new ArrayMap<String , ArrayList<WordData>>();

        ArrayList< WordData > data = themeContent.get( theme );
        if ( data == null )
        {
            data = new ArrayList< WordData >();
            themeContent.put( theme , data );
        }
        data = themeContent.get( theme );

        data.add( new WordData( wordDetails , hint , tag , theme , PACK_NAME_CLASSIC ) );

        themeContent.put( theme , data );
        
        System.out.println("ThemeData.add");
    }

    /**
     * Removes the word list stored under the given key; messages, statuses and the cached id array
     * are unchanged.
     */
    public static void delete( String tag )
    {
        themeContent.removeKey( tag );
    }

    /**
     * Returns null for a theme that was never added.
     */
    public static ArrayList< WordData > getWords( String theme )
    {
        return themeContent.get( theme );

    }

    public static int getTotalThemes()
    {
        return themeContent != null ? themeContent.size : 0;

    }

    /**
     * Built once from the keys in insertion order and returned unchanged on every later call. The
     * key facebook is skipped: with keys [Kids, facebook, Music] the array has length 2, and at
     * i=1 the loop reads j=1, finds facebook and moves to j=2, giving [Kids, Music].
     */
    public static String[] getThemesId()
    {
        if ( themeIds != null )
            return themeIds;

        if ( themeContent != null )
        {
            Object[] keys = themeContent.keys;
            themeIds = new String[ themeContent.containsKey( "facebook" ) ? themeContent.size - 1
                    : themeContent.size ];

            // the "facebook" theme is left out of the ids
            for ( int i = 0 , j = 0 ; i < themeIds.length; j++ , i++ )
            {
                if ( keys[ j ].equals( "facebook" ) )
                    j++;
                themeIds[ i ] = ( String ) keys[ j ];
            }
        }
        return themeIds;
    }

    public static void setThemeIds( String[] themeIds )
    {
    }

    /**
     * Returns the icon corresponding to the given theme
     */
    public static TextureRegion getThemeIcon( int theme )
    {
        TextureRegion region = null;
        // Any value other than the ten constants, including indexes above SPORTS, gets the default
        // region.
        switch ( theme )
        {

            case KIDS :
            {
                region = TextureAssets.old_classicScreen_KIDS;
                break;
            }
            case HOLLYWOOD :
            {
                region = TextureAssets.old_classicScreen_HOLLYWOOD;
                break;
            }
            case DICTIONARY :
            {
                region = TextureAssets.old_classicScreen_DICTIONARY;
                break;
            }
            case JUST_FUN :
            {
                region = TextureAssets.old_classicScreen_JUST_FUN;
                break;
            }
            case PLACES :
            {
                region = TextureAssets.old_classicScreen_PLACES;
                break;
            }
            case MUSIC :
            {
                region = TextureAssets.old_classicScreen_MUSIC;
                break;
            }
            case PERSONALITIES :
            {
                region = TextureAssets.old_classicScreen_PERSONALITIES;
                break;
            }
            case WOMEN_SPECIAL :
            {
                region = TextureAssets.old_classicScreen_WOMEN_SPECIAL;
                break;
            }
            case VALENTINE_SPECIAL :
            {
                region = TextureAssets.old_classicScreen_VALENTINE_SPECIAL;
                break;
            }
            case SPORTS :
            {
                region = TextureAssets.old_classicScreen_SPORTS;
                break;
            }

            default :
            {
                region = TextureAssets.old_classicScreen_DEFAULT;
                break;
            }

        }

        return region;
    }

    /**
     * Returns the message corresponding to the given theme
     */
    public static String getThemeMessage( int theme )
    {
        String message = "";

        // Returns an empty string for values outside 0 to 9; the loaders pass line or slot indexes
        // here, so index 1 yields the HOLLYWOOD text.
        switch ( theme )
        {
            case KIDS :
            {
            	message = "A ride back to your childhood";
                break;
            }
            case HOLLYWOOD :
            {

            	message = "Movies, Stars, Directors and Characters.";
                break;
            }
            case DICTIONARY :
            {
            	message = "Play and learn new words";
                break;
            }
            case JUST_FUN :
            {
            	message = "It's entertainment time!";
                break;
            }
            case PLACES :
            {
            	message = "Explore the world with us";
                break;
            }
            case MUSIC :
            {
            	message = "An intellectual boost for music lovers";
                break;
            }
            case PERSONALITIES :
            {
            	message = "Most influential people of the world";
                break;
            }
            case WOMEN_SPECIAL :
            {
            	message = "Actresses, Singers, Models, Politicians and more";
                break;
            }
            case VALENTINE_SPECIAL :
            {
            	message = "Love is in the air";
                break;
            }
            case SPORTS :
            {
            	message = "Top-most players, teams and lot more";
                break;
            }

            default :
            {
            	message = "";
                break;
            }

        }

      
        return message;
    }
	/**
	 * Returns the message stored by addNewTheme, or null for an unknown name.
	 */
	public static String getThemeMessage(String string) {
		return themeMsgs.get(string);
	}
	public static String getThemeStaus(String string) {
		return themeStatus.get(string);
	}
    /**
     * Clears the named theme's status to null while keeping its key in the map.
     */
    public static void setThemeStaus(String theme){
    	themeStatus.setValue(themeStatus.indexOfKey(theme), null);
    }

 }
