/*
 * Holds one hangman word with its hint, tag, theme and pack name, plus a letter count that leaves
 * out spaces.
 */
package in.veltafen.hangman.utils.contentresource;

public class WordData
{
    protected String toString;
    private String   wordData;
    private String   hint;
    private String   tag;
    private String   packType;
    private String   packName;
    /**
     * Sum of the lengths of the space-separated parts, so "NEW YORK" counts 3 + 4 = 7.
     */
    private int      totalCharacter;

    public WordData( String data , String hint , String tag , String theme , String packName )
    {
        this.wordData = data;
        this.hint = hint;
        this.tag = tag;
        // The theme name is kept as packType and returned by getWordType.
        this.packType = theme;
        this.packName = packName;

        String[] wordCharacter = data.split( " " );
        setTotalCharacter( 0 );
        for ( int i = 0 ; i < wordCharacter.length ; i++ )
        {
            setTotalCharacter( getTotalCharacter() + wordCharacter[ i ].length() );
        }

        // Built once here; the setters do not refresh it, so toString keeps reporting the values
        // given to the constructor.
        toString = "tag:" + tag + ";hint:" + hint + ";word:" + data + ";type:" + packType
                + ";packName:" + packName;
    }

    public String getWordData()
    {
        return wordData;
    }

    public void setWordData( String data )
    {
        this.wordData = data;
    }

    public String getHint()
    {
        return hint;
    }

    public void setHint( String hint )
    {
        this.hint = hint;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag( String tag )
    {
        this.tag = tag;
    }

    @Override
    public String toString()
    {
        if ( toString == null )
        {
            toString = "tag:" + tag + ";hint:" + hint + ";word:" + wordData + ";type:" + packType
                    + ";packName:" + packName;
        }
        return toString;
    }

    public int getTotalCharacter()
    {
        return totalCharacter;
    }

    public void setTotalCharacter( int totalCharacter )
    {
        this.totalCharacter = totalCharacter;
    }

	public String getWordType() {
		return packType;
	}

	public String getPackName() {
		return packName;
	}
    
    

}
