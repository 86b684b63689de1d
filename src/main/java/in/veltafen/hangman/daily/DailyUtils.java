/*
 * Manages daily word packs as static helpers. Packs are fetched per date through NetworkUtils,
 * split into regular and vocabulary lists, written to PermanentStore as "||"-delimited lines, and
 * parsed back into WordData lists when played. Scores, correct-word counts, rankings and
 * play-streak multipliers are computed from stored per-date values over single days or
 * Sunday-to-Saturday weeks, with dates addressed as day offsets back from today. The pack sizes
 * are shared static state: the game loaders update them and getCurrentDateGameSize reads them, so
 * it returns the defaults of 20 and 10 until a pack has been parsed.
 */
package in.veltafen.hangman.daily;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.contentresource.WordData;
import in.veltafen.hangman.utils.network.NetworkUtils;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;
import java.util.Calendar;

public class DailyUtils {

	
	public static final String PACK_TYPE_REGULAR = "Mixed";
	public static final String PACK_TYPE_VOCAB = "Dictionary";
	
	public static final int WEEK_TYPE_CURRENT = 0;
	public static final int WEEK_TYPE_LAST = 1;
	
	private static final int NORMAL_PACK_INDEX = 0;
	protected static final int VOCAB_PACK_INDEX = 1;
	
	/**
	 * Literal field delimiter; the custom split matches it as plain text.
	 */
	private static final String SEPERATOR = "||";
	/**
	 * Field positions in each stored line, matching the order getDataForThemeAsString2 writes
	 * them.
	 */
	private static final int WORD_INDEX = 0;
	private static final int HINT_INDEX = 1;
	private static final int TAG_INDEX = 2;
	private static final int PACK_TYPE_INDEX = 3;
	private static final int PACK_NAME_INDEX = 4;
	
	private static int gameSize;
	public static boolean score_fteched = false; 
	
	/**
	 * Indexed by day of week minus one, so Sunday (Calendar.SUNDAY, 1) maps to index 0 and
	 * Saturday to 6.
	 */
	private static String[] packNames = {"Sunday Pleasure", "Monday Magic", "Tricky Tuesday", "Wednesday Woo", "Tempting Thursday", "Friday Fiesta", "Saturday Shine"};
	private static String[] packNamesVocab = {"Sunday Vocab", "Monday Vocab", "Tuesday Vocab", "Wednesday Vocab", "Thursday Vocab", "Friday Vocab", "Saturday Vocab"};
    /**
     * Filled from TextureAssets when the class loads; getBannerForDate rebuilds both arrays if the
     * first entry is still null.
     */
    private static TextureAtlas.AtlasRegion[] packBanners = {TextureAssets.dailyReplay_sunday, TextureAssets.dailyReplay_monday, TextureAssets.dailyReplay_tuesday, TextureAssets.dailyReplay_wednesday, TextureAssets.dailyReplay_thursday, TextureAssets.dailyReplay_friday, TextureAssets.dailyReplay_saturday};
    private static TextureAtlas.AtlasRegion[] packBannersVocab = {TextureAssets.dailyReplayVoca_sunday, TextureAssets.dailyReplayVoca_monday, TextureAssets.dailyReplayVoca_tuesday, TextureAssets.dailyReplayVoca_wednesday, TextureAssets.dailyReplayVoca_thursday, TextureAssets.dailyReplayVoca_friday, TextureAssets.dailyReplayVoca_saturday};
    
	/**
	 * Defaults used by getCurrentDateGameSize until a loader overwrites them with a parsed pack's
	 * length.
	 */
	private static int normalPackSize = 20;
	private static int vocabPackSize = 10;
	
	public static void loadData(final DailyDataLoadedCallback callback) 
	{
		// All of the work runs on a new thread, so the callback can be called off the caller's
		// thread.
		new Thread( new Runnable()
		{
			@Override
			public void run() 
			{
				fetchDailyScores();

				MyDate curDate = MyDate.getCurrentDate();
				// Only a missing pack for today triggers a network fetch; when one is stored the
				// callback gets false.
				if( ! PermanentStore.getInstance().isDataExistsForDate(curDate))
				{
					fetchDataPack(curDate, callback);
				}
				else
					{ 
				if(callback!=null) callback.onDataLoad(false);
				}
			}
		}).start();
	}
	
	public static void loadLast7DayPacks()
	{
		new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				// Offsets 0 through 6 cover today and the six days before it; each date with no
				// stored pack is fetched with no callback.
				for(int i=0;i<7;i++)
				{
					MyDate date=new MyDate(i);
					System.out.println("DailyUtils.loadLast7DayPacks().new Runnable() {...}.run()- THREADDDDD");
					if(!PermanentStore.getInstance().isDataExistsForDate(date))
					{
						fetchDataPack(date, null);
					}

					
				}
				
				
			}
		}).start();
	}
	
	private static void fetchDataPack(final MyDate curDate, final DailyDataLoadedCallback callback)
	{
		NetworkUtils.sendRequestForDailyPack(curDate, new NetworkUtils.FetchListener() 
		{
			@Override
			public void fetchingFailed() { if(callback!=null) callback.onDataLoad(false); }
			
			@Override
			public void dailyDataFatched(String response) 
			{
			// Index 0 holds the regular pack and index 1 the vocabulary pack, as built by
			// parseGameString2.
			ArrayList<ArrayList<WordData>> themeWiseGamePacks = DailyUtils.parseGameString2(response);
			try{
				String normalPack = getDataForThemeAsString2(themeWiseGamePacks.get(0));
				String vocabPack = getDataForThemeAsString2(themeWiseGamePacks.get(1));
				//contentNormal pack and contentVocab pack may be -- it depends on the exsistance of the pack 
				//corresponing to todays date 
				boolean isPackFound = false;
				// An empty list serialises to "", so a pack type missing from the response is not
				// stored for that date.
				if(!normalPack.trim().equals(""))
				{
					PermanentStore.getInstance().setDataForDate(curDate, normalPack);
					isPackFound = true;
				}
				if(!vocabPack.trim().equals(""))
				{
					PermanentStore.getInstance().setVocabDataForDate(curDate, vocabPack);
					isPackFound = true;
				}
				
				
				// The callback reports true if at least one of the two packs was stored.
				if(callback!=null) callback.onDataLoad(isPackFound);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				if(callback!=null) callback.onDataLoad(false);
			}
			}
		});
}

	// Only builds the pack types and date list and marks the scores as fetched
	public static void fetchDailyScores()
	{
		String pack_types[] = {DailyUtils.PACK_TYPE_REGULAR, DailyUtils.PACK_TYPE_VOCAB};
		
		String[] dates=
		{
		new MyDate(0).getDateAsSimpleString(),
		new MyDate(1).getDateAsSimpleString(),
		new MyDate(2).getDateAsSimpleString(),
		new MyDate(3).getDateAsSimpleString(),
		new MyDate(4).getDateAsSimpleString(),
		new MyDate(5).getDateAsSimpleString(),
		new MyDate(6).getDateAsSimpleString(),
		new MyDate(7).getDateAsSimpleString()
		};

		score_fteched =true;
		
	}
	
		protected static String getDataForThemeAsString2(
			ArrayList<WordData> array) {
		
		// Writes one line per word with five fields, e.g. "cat||pet||animals||Mixed||Monday
		// Magic\n", which is the form parseGameString2 reads back.
		StringBuffer buffer=new StringBuffer();
		
		for(WordData wordData:array)
		{
			buffer.append(wordData.getWordData())
			.append(DailyUtils.SEPERATOR)
			.append(wordData.getHint())
			.append(DailyUtils.SEPERATOR)
			.append(wordData.getTag())
			.append(DailyUtils.SEPERATOR)
			.append(wordData.getWordType())
			.append(DailyUtils.SEPERATOR)
			.append(wordData.getPackName())
			.append("\n");
			
		}
		return buffer.toString();
	}

		protected static ArrayList<ArrayList<WordData>> parseGameString2(String response)
		{
			System.out.println(response);
			// Each line is one word; a blank or short line fails the field-count check below and
			// is skipped.
			String[] wordPacks = response.split("\n");
			
			ArrayList<WordData> regularPack=new ArrayList<WordData>();
			ArrayList<WordData> vocabPack=new ArrayList<WordData>();
			
			for(String s : wordPacks)
			{
				String[] wordPackElements=split(s,DailyUtils.SEPERATOR);
				// At least five fields are needed; any fields past the pack name are ignored.
				if(wordPackElements.length>PACK_NAME_INDEX)
				{
					WordData wordData=new WordData(wordPackElements[WORD_INDEX], 
							wordPackElements[HINT_INDEX],
							wordPackElements[TAG_INDEX],
							wordPackElements[PACK_TYPE_INDEX],
							wordPackElements[PACK_NAME_INDEX]);
					
					// Only the exact type "Dictionary" goes to the vocabulary list; every other
					// type, including typos, goes to the regular list.
					if(wordPackElements[PACK_TYPE_INDEX].equals(PACK_TYPE_VOCAB))
					{
						vocabPack.add(wordData);	
					}
					else
					{
						regularPack.add(wordData);
					}
				}
			}
			
			ArrayList<ArrayList<WordData>> packs=new ArrayList<ArrayList<WordData>>();
			packs.add(regularPack);
			packs.add(vocabPack);
			
			return packs;
		}
		
		/**
		 * Splits on a literal delimiter, unlike String.split, which reads its argument as a regex.
		 * Trailing empty pieces are kept, so "a||b||" gives "a", "b" and "", and an empty input
		 * gives one empty piece.
		 */
		private static String[] split(String strString, String strDelimiter) 
		{
			int iIndexOfInnerString = 0;
			Array<String> array = new Array<String>();

			int iIndexOfDelimiter = strString.indexOf(strDelimiter, iIndexOfInnerString);
			while (iIndexOfDelimiter != -1) 
			{
			  array.add(strString.substring( iIndexOfInnerString , iIndexOfDelimiter ));
			  // Skips the whole delimiter, so with "||" the next search starts two characters
			  // after the match.
			  iIndexOfInnerString = iIndexOfDelimiter + strDelimiter.length();
			  iIndexOfDelimiter = strString.indexOf(strDelimiter, iIndexOfInnerString );
			}
			
			try{
				// Adds the text after the last delimiter, or the whole string when no delimiter
				// was found.
				array.add(strString.substring( iIndexOfInnerString ));
			}catch (Exception e) {
			}
			
			String[] arr=new String[array.size];
			int counter=0;
			for(String s:array)
			{
				arr[counter]=s;
				counter++;
			}
			
			return arr;
			}
		
	
		public static ArrayList<WordData> getCurrentDateGame() 
		{
			MyDate curDate = MyDate.getCurrentDate();
			// Only the regular list of the parsed text is used; a stored pack with no regular
			// words gives null, like a missing one.
			String gameString = PermanentStore.getInstance().getGameForDate(curDate);
			if(gameString != null)
			{
				ArrayList<WordData> list = parseGameString2(gameString).get(0);
				if(list.size()>0)
				{
					// Side effect: getCurrentDateGameSize(true) now returns this pack's real
					// length.
					normalPackSize = list.size();
					return list;
				}
			}
			return null;
		}
		
		public static ArrayList<WordData> getCurrentDateGameVocab() 
		{
			MyDate curDate = MyDate.getCurrentDate();
			String gameString = PermanentStore.getInstance().getGameForDateVocab(curDate);
			if(gameString != null)
			{
				// Takes index 1, the vocabulary list, and records its length for
				// getCurrentDateGameSize(false).
				ArrayList<WordData> list = parseGameString2(gameString).get(1);
				if(list.size()>0)
				{
					vocabPackSize = list.size();
					return list;
				}
			}
			return null;
		}

	public static String getPackNameForDate(MyDate myDate,boolean isMix)
	{
		// E.g. a Tuesday has day of week 3, which picks index 2, "Tricky Tuesday", or "Tuesday
		// Vocab" when isMix is false.
		return isMix?packNames[myDate.getDayOfWeek() -1 ]:packNamesVocab[myDate.getDayOfWeek() -1 ];
	}
	
	public static TextureAtlas.AtlasRegion getBannerForDate(MyDate myDate,boolean isMix)
	{
		// Regions may not have been loaded yet when the arrays were first built
		if(packBanners[0] == null)
		{
			packBanners =new TextureAtlas.AtlasRegion[] {TextureAssets.dailyReplay_sunday, TextureAssets.dailyReplay_monday, TextureAssets.dailyReplay_tuesday, TextureAssets.dailyReplay_wednesday, TextureAssets.dailyReplay_thursday, TextureAssets.dailyReplay_friday, TextureAssets.dailyReplay_saturday};
			packBannersVocab =new TextureAtlas.AtlasRegion[] {TextureAssets.dailyReplayVoca_sunday, TextureAssets.dailyReplayVoca_monday, TextureAssets.dailyReplayVoca_tuesday, TextureAssets.dailyReplayVoca_wednesday, TextureAssets.dailyReplayVoca_thursday, TextureAssets.dailyReplayVoca_friday, TextureAssets.dailyReplayVoca_saturday};
		}
		return isMix?packBanners[myDate.getDayOfWeek() -1 ]:packBannersVocab[myDate.getDayOfWeek() -1 ];
	}
	
	public static String getDailyScoreForDate(MyDate myDate)
	{
		return  ""+PermanentStore.getInstance().getScoreForDateRegular(myDate);
	}

	public static String getDailyScoreForDateVocab(MyDate myDate)
	{
		return  ""+PermanentStore.getInstance().getScoreForDateVocab(myDate);
	}
	
	public static String getDailyRankingForDate(MyDate myDate, boolean isRegularPack)
	{
		String ranking;
		// A pack not yet completed ranks "N/A" whatever its score.
		if(!PermanentStore.getInstance().isDailyPackCompletedForDate(myDate, isRegularPack ?DailyUtils.PACK_TYPE_REGULAR: "Vocab" ))
		{
			ranking = "N/A";
		}
		else
		{
			int score = isRegularPack ? PermanentStore.getInstance().getScoreForDateRegular(myDate) : PermanentStore.getInstance().getScoreForDateVocab(myDate);
			
			// A score of zero also gives "N/A" rather than the lowest rank "6".
			if(score == 0){
				ranking = "N/A";
			}else{

				int maxDailyScoreForDate = isRegularPack ? PermanentStore.getInstance().getMaxDailyScoreForDate(myDate):PermanentStore.getInstance().getMaxDailyScoreForDateVocab(myDate);
				
				ranking=getRanking(maxDailyScoreForDate, score);
			}
		}
		
		return ranking;
	}
	
	/**
	 * Ranks a score from "1" (best) to "6" by its share of the maximum score.
	 */

	private static String getRanking(int maxDailyScoreForDate, int score) {
		// Bands are strict: with a maximum of 1000, a score of 700 passes 650 and gives "2", while
		// exactly 800 fails the 800 test and also gives "2". With a maximum of 0 any positive
		// score gives "1".
		String ranking;
		if(score>maxDailyScoreForDate*(0.80f))
		{
			ranking = "1";
		}
		else if (score > maxDailyScoreForDate*(0.65f))
		{
			ranking = "2";
		}
		else if(score > maxDailyScoreForDate*(0.50f))
		{
			ranking = "3";
		}
		else if(score > maxDailyScoreForDate*(0.40f))
		{
			ranking = "4";
		}
		else if ( score > maxDailyScoreForDate*(0.30f))
		{
			ranking = "5";
		}	
		else{
			ranking ="6";
		}
		return ranking;
	}

	public static int getDailyMultiplier() {
		return PermanentStore.getInstance().getMultiplier();
	}
	
	public static int getDailyMultiplierVocab() {
		return PermanentStore.getInstance().getMultiplierVocab();
	}
	
	public static void updateMultiplier()
	{
		updateNormalMultiplier();
		updateVocabMultiplier();
	}

	private static void updateVocabMultiplier() {
		int multi = PermanentStore.getInstance().getMultiplierVocab();
		MyDate date=PermanentStore.getInstance().getLastDailyPackPlayedDateVocab();
		// Compares the last play date with yesterday (offset 1): an earlier date resets the
		// multiplier to 1, playing yesterday sets it to 2, and any other result keeps the stored
		// value.
		switch (date.compaire(new MyDate(1)))//-1 if less, 0 if same
		{                                      
		case -1:	multi=1;	break;
		case 0:		multi=2;	break;
		}
		PermanentStore.getInstance().setMultiplierVocab(multi);
	}

	private static void updateNormalMultiplier() {
		int multi = PermanentStore.getInstance().getMultiplier();
		MyDate date=PermanentStore.getInstance().getLastDailyPackPlayedDate();
		// Same streak rule as the vocabulary multiplier, applied to the regular pack's last play
		// date and multiplier.
		switch (date.compaire(new MyDate(1)))//-1 if less, 0 if same
		{                                      
		case -1:	multi=1;	break;
		case 0:		multi=2;	break;
		}
		PermanentStore.getInstance().setMultiplier(multi);
	}

	public static String getThemeName(String theme)
	{
		return null;
	}
	
	public static int getCurrentDateGameSize(boolean isRegularPack)
	{
		// Returns the last length set by a game loader, or the default of 20 or 10 if none has
		// run.
		return isRegularPack?normalPackSize:vocabPackSize;
	}

	public static ArrayList<WordData> getGameForDate(MyDate date) 
	{
		String gameString = PermanentStore.getInstance().getGameForDate(date);
		if(gameString != null)
		{
			ArrayList<WordData> list = parseGameString2(gameString).get(0);
			if(list.size()>0)
			{
				// Loading any date's pack, not just today's, overwrites the shared regular pack
				// size.
				normalPackSize = list.size();
				return list;
			}
		}
		return null;
	}

	public static ArrayList<WordData> getGameForDateVocab(MyDate date) 
	{
		String gameString = PermanentStore.getInstance().getGameForDateVocab(date);
		if(gameString != null)
		{
			ArrayList<WordData> list = parseGameString2(gameString).get(1);
			if(list.size()>0)
			{
				// Likewise overwrites the shared vocabulary pack size with this date's list
				// length.
				vocabPackSize = list.size();
				return list;
			}
		}
		return null;
	}

	public static void loadDataForDate(final MyDate date,final DailyDataLoadedCallback dailyDataLoadedCallback) 
	{
		// Unlike loadData, this runs on the caller's thread and reports true when the pack is
		// already stored.
		if(!PermanentStore.getInstance().isDataExistsForDate(date))
		{
			fetchDataPack(date, dailyDataLoadedCallback);
		}
		else {
			if(dailyDataLoadedCallback!=null) dailyDataLoadedCallback.onDataLoad(true);
		}
	}

	public static void setWordStatusForDate(MyDate myDate, int currentQuizIndex,
			boolean result) 
	{
		PermanentStore.getInstance().setDailyWordStatus(myDate,currentQuizIndex,result);
	}
	
	public static void setWordStatusForDateVocab(MyDate myDate, int currentQuizIndex,
			boolean result) 
	{
		PermanentStore.getInstance().setDailyWordStatusVocab(myDate,currentQuizIndex,result);
	}

	
	public static boolean getWordStatusForDate(MyDate date, int i) 
	{
		return PermanentStore.getInstance().getDailyWordStatus(date,i);
	}

	public static boolean getWordStatusForDateVocab(MyDate date, int i) 
	{
		return PermanentStore.getInstance().getDailyWordStatusVocab(date,i);
	}
	
	public static int getCurrentWeeksScore(boolean isMix)
	{
		int score=0;
		MyDate date=MyDate.getCurrentDate();
		int i=1;
		// Today is summed first, then offsets 1, 2 and on; on a Sunday only today is counted.
		while(true)
		{
			// From the current date back to the week's Sunday, which is added last.
			score += isMix?PermanentStore.getInstance().getScoreForDateRegular(date):PermanentStore.getInstance().getScoreForDateVocab(date);
			if(date.getDayOfWeek()==Calendar.SUNDAY)
				break;
			date=new MyDate(i++);
		}
		return score;
	}
	
	/**
	 * week_type 0 for this week, 1 for last week
	 */
	public static int getScoreForWeek(int week_type, boolean isMix) {
		// Any week_type other than 0 is treated as last week.
		return week_type == 0 ?getCurrentWeeksScore(isMix): getLastWeeksScore(isMix);
	}
	
	private static int getLastWeeksScore(boolean isMix) 
	{
		int i=0;
		// Leaves i one past the first Sunday offset; e.g. a Sunday at offset 3 leaves i = 4, and
		// the week before runs from offset 4 back to its Sunday.
		while(new MyDate(i++).getDayOfWeek()!=Calendar.SUNDAY)
		{
		}
		
		// Starts at the Saturday before this week's Sunday and walks back to the previous Sunday,
		// seven days in all.
		MyDate date=new MyDate(i++);
		int score=0;
		while(true)
		{
			score += isMix?PermanentStore.getInstance().getScoreForDateRegular(date):PermanentStore.getInstance().getScoreForDateVocab(date);
			if(date.getDayOfWeek()==Calendar.SUNDAY)
				break;
			date=new MyDate(i++);
		}
		return score;
	}

	public static int getCorrectCountForWeek(int week_type, boolean isMix)
	{
		return week_type == 0 ? getCorrectCountForCurrentWeeks(isMix) : getCorrectCountForLastWeeks(isMix);
	}
	
	private static int getCorrectCountForLastWeeks(boolean isMix) {
		int i=0;
		// Same walk as getLastWeeksScore, summing correct-word counts instead of scores.
		while(new MyDate(i++).getDayOfWeek()!=Calendar.SUNDAY)
		{
		}
		MyDate date=new MyDate(i++);
		int score=0;
		while(true)
		{
			score+=isMix?getCorrectCountForDate(date):getCorrectCountForDateVocab(date);
			if(date.getDayOfWeek()==Calendar.SUNDAY)
				break;
			date=new MyDate(i++);
		}
		return score;	
	}

	public static int getCorrectCountForCurrentWeeks(boolean isMix)
	{
		int score=0;
		MyDate date=MyDate.getCurrentDate();
		int i=1;
		// Counts from today back to this week's Sunday, stopping after the Sunday is added.
		while(true)
		{
			score+=isMix?getCorrectCountForDate(date):getCorrectCountForDateVocab(date);
			if(date.getDayOfWeek()==Calendar.SUNDAY)
				break;
			date=new MyDate(i++);
		}
		return score;
	}
	
	public static int getCorrectCountForDate(MyDate date) 
	{
		int count = 0;
		int totalWordCount = -1;
		// Sunday packs are checked over 25 word slots and the other days over 20, matching
		// getGameSizeForDate.
		if(date.getDayOfWeek() == Calendar.SUNDAY)
		{
			totalWordCount = 25;
		}
		else
			totalWordCount = 20;
		
		for(int i=0;i<totalWordCount;i++)
		{
			if(getWordStatusForDate(date, i))
			{
				count++;
			}
		}
		return count;
	}
	
	/**
	 * isRegular pack will be true in case of normal pack false for vocab pack
	 */
	public static int getGameSizeForDate(MyDate myDate,boolean isRegular) 
	{
		// E.g. a Sunday regular pack is 25 words, a Monday regular pack 20, and any vocabulary
		// pack 10.
		return isRegular?(myDate.getDayOfWeek() == Calendar.SUNDAY? 25:20):10;
	}
	
	/**
	 * week_type 0 for this week, 1 for last week
	 */
	public static String getRankingForWeek(int week_type, boolean isMix) 
	{
		return week_type==0?getRankingForCurrentWeeks(isMix):getRankingForLastWeeks(isMix);
	}
	
	private static String getRankingForLastWeeks(boolean isMix) 
	{
		int i=0;
		while(new MyDate(i++).getDayOfWeek()!=Calendar.SUNDAY)
		{
		}
		
		MyDate date=new MyDate(i++);
		int currentWeekScore=0,maxWeekScore=0;
		while(true)
		{
			currentWeekScore+=isMix?PermanentStore.getInstance().getScoreForDateRegular(date):PermanentStore.getInstance().getScoreForDateVocab(date);
			// The maximum is summed over the same seven days, so the week ranks by its total
			// share, as a single day does.
			maxWeekScore+=isMix?PermanentStore.getInstance().getMaxDailyScoreForDate(date):PermanentStore.getInstance().getMaxDailyScoreForDateVocab(date);
			if(date.getDayOfWeek()==Calendar.SUNDAY)
				break;
			date=new MyDate(i++);
		}
		
		return getRanking(maxWeekScore, currentWeekScore);
		
	}

	private static String getRankingForCurrentWeeks(boolean isMix) {
		MyDate date=MyDate.getCurrentDate();
		int i=1;
		int currentWeekScore=0,maxWeekScore=0;
		while(true)
		{
			currentWeekScore+=isMix?PermanentStore.getInstance().getScoreForDateRegular(date):PermanentStore.getInstance().getScoreForDateVocab(date);
			// Sums the scores and maximums from today back to Sunday, so days later in the week
			// are not counted.
			maxWeekScore+=isMix?PermanentStore.getInstance().getMaxDailyScoreForDate(date):PermanentStore.getInstance().getMaxDailyScoreForDateVocab(date);
			if(date.getDayOfWeek()==Calendar.SUNDAY)
				break;
			date=new MyDate(i++);
		}
		
		return getRanking(maxWeekScore,currentWeekScore);
	}

	/**
	 * Returns the seven dates of the current calendar week, starting from Sunday.
	 */
	public static Array<MyDate> getCurrentWeekDates()
	{
		int i=0;
		while(new MyDate(i++).getDayOfWeek()!=Calendar.SUNDAY)
		{
		}
		
		// Steps back from one past the Sunday to the Sunday's own offset.
		i--;
		
		Array<MyDate> weekDates=new Array<MyDate>();
		for(int k=0;k<7;k++)
		{
			// Offsets fall from the Sunday, so dates run forward to Saturday; e.g. on a Wednesday
			// the offsets are 3 down to -3, which includes days after today.
			MyDate date=new MyDate(i-k);
			weekDates.add(date);
		}
		return weekDates;
	}
	
	/**
	 * Returns the seven dates of the previous calendar week, starting from Sunday.
	 */
	public static Array<MyDate> getLastWeekDates()
	{
		int i=0;
		while(new MyDate(i++).getDayOfWeek()!=Calendar.SUNDAY)
		{
		}
		// Goes on from the day before this week's Sunday to the previous Sunday; e.g. on a
		// Wednesday it stops at offset 10, and the list covers offsets 10 down to 4.
		while(new MyDate(i++).getDayOfWeek()!=Calendar.SUNDAY)
		{
		}
		
		i--;
		
		Array<MyDate> weekDates=new Array<MyDate>();
		for(int k=0;k<7;k++)
		{
			MyDate date=new MyDate(i-k);
			weekDates.add(date);
		}
		return weekDates;
	}
	
	public static int getCorrectCountForDateVocab(MyDate date ) 
	{
		int count = 0;
		// Vocabulary packs always have 10 slots, whatever the weekday.
		int totalWordCount = 10;
		for(int i=0;i<totalWordCount;i++)
		{
			if(getWordStatusForDateVocab(date,i))
			{
				count++;
			}
		}
		return count;
	}
	
	public static MyDate getLastDailyPlayedDate() 
	{
		MyDate normalPackDate = PermanentStore.getInstance().getLastDailyPackPlayedDate();
		MyDate vocabPackDate = PermanentStore.getInstance().getLastDailyPackPlayedDateVocab();
		
		// The vocabulary date wins ties, but the result is the same date either way.
		if(normalPackDate.compaire( vocabPackDate) <= 0)
			return vocabPackDate;
		
		return normalPackDate;
	}

}
