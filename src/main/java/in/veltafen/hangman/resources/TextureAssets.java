/*
 * Regions are bound to fields by reflection rather than by hand: fill looks up each public static
 * field's exact name in an atlas and stores the match, and clear nulls fields by name prefix. The
 * loaders run in a fixed order: the old background atlas, then splash, then the old screen atlases
 * and the newer ones. Because fill only writes names it finds, each call adds to what earlier
 * calls set. When two atlases hold the same name, the one filled later wins. clear touches no
 * atlas or texture.
 */
package in.veltafen.hangman.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Texture regions of the game, one static field per region. Each field is filled from the region of
 * the same name in the atlases that ResourceManager loads; an array field takes every region of that
 * name, in index order. Fields stay null until their atlas is loaded.
 */
public class TextureAssets {

    /* hangmanOld/data/bg/bg.atlas */
    public static AtlasRegion old_splash_bg, old_backBtn, old_headerBg;

    /* hangmanOld/data/splashScreen/splash.atlas */
    public static AtlasRegion old_splash_Loading, old_splash_faceAnimation, old_splash_face_bgGlow,
            old_splash_name_Animation, old_splash_spice_Labs;

    /* hangmanOld/data/homeScreen/homeScreen.atlas */
    public static AtlasRegion old_homeScreen_FB_Button, old_homeScreen_Leaderboard, old_homeScreen_Leaderboard_Focus,
            old_homeScreen_TwitterIcon, old_homeScreen_coinBg, old_homeScreen_daily_Button, old_homeScreen_exit_button,
            old_homeScreen_exit_button_Focus, old_homeScreen_exit_popup, old_homeScreen_fbLike,
            old_homeScreen_newThemeRibbionOnHome, old_homeScreen_newThemeRibbionOnThemeScreen, old_homeScreen_play_Button,
            old_homeScreen_sessionM_Button, old_homeScreen_sessionM_Button_Focus, old_homeScreen_setting_Button,
            old_homeScreen_setting_Button_Focus, old_homeScreen_shareIcon, old_homeScreen_starming, old_homeScreen_xp_BG,
            old_home_screen_no_ads, old_home_screen_no_ads_focus;

    /* hangmanOld/data/classicScreen/classicScreen.atlas */
    public static AtlasRegion old_classicScreen_DEFAULT, old_classicScreen_DICTIONARY, old_classicScreen_HOLLYWOOD,
            old_classicScreen_JUST_FUN, old_classicScreen_KIDS, old_classicScreen_MUSIC, old_classicScreen_PERSONALITIES,
            old_classicScreen_PLACES, old_classicScreen_SPORTS, old_classicScreen_VALENTINE_SPECIAL,
            old_classicScreen_WOMEN_SPECIAL, old_classicScreen_banner, old_classicScreen_banner_Setting,
            old_classicScreen_bgGreen, old_classicScreen_block, old_classicScreen_focusBtn, old_classicScreen_focusBtn_focus,
            old_classicScreen_popuoDivLine, old_classicScreen_tryNow;

    /* hangmanOld/data/gameScreen/gameScreen.atlas; a board holds one frame per status 0-9, then the dying frames */
    public static AtlasRegion[] old_gameScreen_board_Simple, old_gameScreen_board_Daily;
    /**
     * Names are matched whole, not as prefixes, so old_gameScreen_board_Daily_Win stays apart from
     * the old_gameScreen_board_Daily frames.
     */
    public static AtlasRegion old_gameScreen_Conrates_star, old_gameScreen_back_btn_Icon, old_gameScreen_blackBg,
            old_gameScreen_board_Daily_Win, old_gameScreen_board_Simple_Win, old_gameScreen_challengeWin_PlayBtn,
            old_gameScreen_challenge_Icon, old_gameScreen_challenge_button, old_gameScreen_challenge_button_Back,
            old_gameScreen_challenge_button_Play, old_gameScreen_challenge_button_Replay,
            old_gameScreen_challenge_button_Right, old_gameScreen_challenge_button_Wrong, old_gameScreen_challenge_popupBg,
            old_gameScreen_challenge_popup_Status, old_gameScreen_daily_icon, old_gameScreen_daily_icon_ios,
            old_gameScreen_default_face, old_gameScreen_hangmanSad, old_gameScreen_hangmanSad2,
            old_gameScreen_hangmanSmile1, old_gameScreen_hangmanSmile2, old_gameScreen_happy_face,
            old_gameScreen_hintDaily_Bg, old_gameScreen_hint_Bg, old_gameScreen_keyBoard_Bg, old_gameScreen_keyBoard_Default,
            old_gameScreen_keyBoard_Default_QWERT, old_gameScreen_keyBoard_Right, old_gameScreen_keyBoard_Wrong,
            old_gameScreen_keyBoard_Wrong_QWERT, old_gameScreen_popup, old_gameScreen_profilePic_frame,
            old_gameScreen_quesMark, old_gameScreen_sad_face, old_gameScreen_sessionm_circle, old_gameScreen_tag_Bg,
            old_gameScreen_wordFocus;

    /* hangmanOld/data/dailyScreen/dailyScreen.atlas */
    public static AtlasRegion old_dailyScreen_arrowrightfocus, old_dailyScreen_continueButton,
            old_dailyScreen_continueButton_Focus, old_dailyScreen_correctIcon, old_dailyScreen_cross,
            old_dailyScreen_dailyEnd_popup, old_dailyScreen_dailyGreen_Bg, old_dailyScreen_knowMore,
            old_dailyScreen_playButton, old_dailyScreen_playButton_focus, old_dailyScreen_ratingIcon,
            old_dailyScreen_ribbonDivLine, old_dailyScreen_scoreBg_blue, old_dailyScreen_scoreIcon, old_dailyScreen_tick,
            old_dailyScreen_tickBox, old_dailyScreen_tickSingle;

    /* data/common/common.atlas */
    public static AtlasRegion common_black_bg, common_hangmanTitle, common_img_bubble, common_loading_icon,
            common_screen_bg_center, common_spice_labs_logo, common_stripBg, defaultUserProfilePic_big_1,
            defaultUserProfilePic_small_1, defaultUserProfilePic_small_2;

    /* data/homescreen/homescreen.atlas */
    public static AtlasRegion img_home_help_btn, img_home_leaderboard_icon, img_home_screen_btn, img_home_screen_fb_btn,
            img_home_screen_hangman_title, img_home_screen_m_btn, img_home_screen_settings_btn, img_home_settings_sidebar,
            img_obj_swipe_down, img_obj_swipe_up, img_settings_check_sign, img_settings_checkbox_bg;

    /* data/dailyscreen/dailyscreen.atlas */
    public static AtlasRegion img_daily_banner_plank, img_daily_dot1, img_daily_dot2, img_daily_line;

    /* data/dailyscreen/dailyReplay.atlas */
    public static AtlasRegion dailyReplay_sunday, dailyReplay_monday, dailyReplay_tuesday, dailyReplay_wednesday,
            dailyReplay_thursday, dailyReplay_friday, dailyReplay_saturday, dailyReplay_wordListBg;
    /**
     * No unload prefix matches the dailyReplay, common, shop, achievement icon or old_ fields, so
     * these keep their regions once filled.
     */
    public static AtlasRegion dailyReplayVoca_sunday, dailyReplayVoca_monday, dailyReplayVoca_tuesday,
            dailyReplayVoca_wednesday, dailyReplayVoca_thursday, dailyReplayVoca_friday, dailyReplayVoca_saturday;

    /* data/popups/popups.atlas */
    public static AtlasRegion popup_bg_top, popup_bg_center, popup_bg_bottom, popup_fb_request_box,
            popup_message_box_top, popup_message_box_center, popup_message_box_bottom, img_popup_cross, img_popup_rays,
            img_popup_star, img_popup_star_gray, tute_pop_bg, achievement_popup_box_top, achievement_popup_box_center,
            achievement_popup_box_bottom, challengeInfoSadsmile, challengeInfoSmile, challengeInfo_title_bg,
            challengePopupBtn, challenge_popup_diamond, challenge_popup_diamond_container_bg, challenge_popup_diamond_grey,
            leaderboard_bg_top, leaderboard_bg_center, leaderboard_bg_bottom, leaderboard_fb_bg, leaderboard_fb_profile_pic;

    /* data/achievment/achievment.atlas */
    public static AtlasRegion achievement_icon_crown, achievement_icon_crown_frame, achievement_icon_medal,
            achievement_icon_medal_frame, achievement_icon_trophy, achievement_icon_trophy_frame;

    /* data/challengescreen/challengescreen.atlas */
    public static AtlasRegion[] challenge_point_icon;
    /**
     * The array takes every challenge_point_icon region; challenge_point_icon_grey is a different
     * name and gets a single region.
     */
    public static AtlasRegion challengeIconGlowyImage, challenge_lives, challenge_map, challenge_point_icon_grey;

    /* data/gamescreen/gamescreen.atlas */
    public static AtlasRegion[] game_hangman_statuses, hangmanFaces;
    /**
     * hangmanFaces and game_hangman_statuses hold every region of their name; game_timer_bg holds
     * one.
     */
    public static AtlasRegion game_timer_bg;

    /* data/themescreen/themescreen.atlas */
    public static AtlasRegion theme_icon_bollywood, theme_icon_bollywood_b, theme_icon_bookmania, theme_icon_bookmania_b,
            theme_icon_business, theme_icon_business_b, theme_icon_dictionary, theme_icon_dictionary_b,
            theme_icon_guess_the_brand, theme_icon_guess_the_brand_b, theme_icon_hollywood, theme_icon_hollywood_b,
            theme_icon_kids, theme_icon_kids_b, theme_icon_mixed, theme_icon_mixed_b, theme_icon_music, theme_icon_music_b,
            theme_icon_nature, theme_icon_nature_b, theme_icon_people, theme_icon_people_b, theme_icon_places,
            theme_icon_places_b, theme_icon_riddle, theme_icon_riddle_b, theme_icon_sports, theme_icon_sports_b,
            theme_icon_television, theme_icon_television_b, theme_valentine_icon, theme_valentine_icon_b;

    /* data/shop/shop.atlas */
    public static AtlasRegion shop_box_bg, shop_buy_btn_bg, shop_coin, shop_icon_ditch_the_clock, shop_icon_fantastic_5,
            shop_icon_get_a_hi5, shop_icon_power_of_three, shop_icon_race_against_the_clock, shop_icon_show_em_all,
            shop_icon_sneak_peak, shop_icon_wonder_vowels;

    /** At start, once the old background atlas has finished loading. */
    public static void load_oldBgAssets() {
        // This is the first fill; names this atlas lacks are left for the later loaders.
        fill(ResourceManager.getInstance().get_Old_BgAtlas());
    }

    /** On the splash screen, once the splash atlas has finished loading. */
    public static void loadSplashAssets() {
        // Adds the old_splash_ regions; old_splash_bg, set from the background atlas, is kept
        // unless this atlas also has that name.
        fill(ResourceManager.getInstance().get_Old_SplashAtlas());
    }

    /**
     * At the end of the splash, once the queued old screen atlases are loaded. Also loads the newer
     * atlases, whose regions the home, daily, popup, theme, shop, challenge and game screens use.
     */
    public static void load_all_Old_Assetes() {
        // The four old screen atlases are read back through ResourceManager's getters, so they
        // must be loaded by now: fill calls findRegions on the atlas directly, and a null atlas
        // would throw.
        ResourceManager manager = ResourceManager.getInstance();
        fill(manager.get_Old_HomeAtlas());
        fill(manager.get_Old_ClassicAtlas());
        fill(manager.get_Old_GameAtlas());
        fill(manager.get_Old_DailyAtlas());

        // All ten newer atlases are requested before any of them is filled; only the last request
        // passes true.
        manager.loadCommonAtlas(false);
        manager.loadHomeScreenCommonAtlas(false);
        manager.loadDailyScreenAtlas(false);
        manager.loadDailyReplayAtlas(false);
        manager.loadPopupScreenAtlas(false);
        manager.loadThemeScreenCommonAtlas(false);
        manager.loadShopAtlas(false);
        manager.loadChallengeScreenAtlas(false);
        manager.loadGameScreenAtlas(false);
        manager.loadAchievementAtlas(true);
        // Fill order matters where names repeat across atlases: each later fill overwrites the
        // field, so the game screen atlas, filled last, has the final say.
        fill(manager.getCommonAtlas());
        fill(manager.getHomeScreenAtlas());
        fill(manager.getDailyScreenAtlas());
        fill(manager.getDailyReplayAtlas());
        fill(manager.getPopupsAtlas());
        fill(manager.getAchievementScreenAtlas());
        fill(manager.getThemeScreenAtlas());
        fill(manager.getShopScreenAtlas());
        fill(manager.getChallengeMapAtlas());
        fill(manager.getGameScreenAtlas());
    }

    /**
     * Makes a new Texture on each call and stores it nowhere; the caller owns it and must dispose
     * it.
     */
    public static Texture loadTexture(String internalPath) {
        return new Texture(Gdx.files.internal(internalPath));
    }

    /**
     * Nulls the img_home_, img_obj_ and img_settings_ fields, such as img_home_screen_btn and
     * img_obj_swipe_up; the old_homeScreen_ fields survive because prefixes match from the start
     * of the name.
     */
    public static void unloadHomeScreenAssets() {
        clear("img_home_", "img_obj_", "img_settings_");
    }

    /**
     * theme_ covers every theme_icon_ field and both theme_valentine_icon fields.
     */
    public static void unloadThemeScreenAssets() {
        clear("theme_");
    }

    /**
     * Clears the four img_daily_ fields; the dailyReplay fields stay set.
     */
    public static void unloadDailyScreenAssets() {
        clear("img_daily_");
    }

    /**
     * game_ catches game_hangman_statuses and game_timer_bg; hangmanFaces needs its own prefix
     * because its name does not start with game_.
     */
    public static void unloadGameScreenAssets() {
        clear("game_", "hangmanFaces");
    }

    /**
     * challenge_point_icon also matches challenge_point_icon_grey, so both the array and the grey
     * icon are cleared.
     */
    public static void unloadChallengeMapScreenAssets() {
        clear("challengeIconGlowyImage", "challenge_lives", "challenge_map", "challenge_point_icon");
    }

    /**
     * startsWith is used, so popup_ does not reach img_popup_ and each is listed;
     * achievement_popup_ clears the three popup box parts but leaves the achievement_icon_ fields.
     */
    public static void unloadPopupsAssets() {
        clear("popup_", "img_popup_", "tute_pop_bg", "achievement_popup_", "challengeInfo", "challengePopupBtn",
                "challenge_popup_", "leaderboard_");
    }

    /** Sets every field that has a region of its name in the atlas; other fields keep their value. */
    private static void fill(TextureAtlas atlas) {
        // The field list is rebuilt by reflection on every call.
        for (Field field : regionFields()) {
            // findRegions returns an empty Array, not null, when the atlas has no such name, hence
            // the size test.
            Array<AtlasRegion> regions = atlas.findRegions(field.getName());
            // An array field gets every match as a typed AtlasRegion[], which Field.set needs
            // because an Object[] would not fit the field's type; a single field gets the first
            // match.
            if (regions.size > 0)
                set(field, field.getType().isArray() ? regions.toArray(AtlasRegion.class) : regions.first());
        }
    }

    /** Nulls the fields whose names start with one of the prefixes. */
    private static void clear(String... prefixes) {
        // A field that matches more than one prefix is simply nulled again.
        for (Field field : regionFields())
            for (String prefix : prefixes)
                if (field.getName().startsWith(prefix))
                    set(field, null);
    }

    /**
     * getFields gives only public fields, and the static test keeps this class's static ones. So
     * every public static field here must be a non-final AtlasRegion or AtlasRegion[], or fill and
     * clear will throw when they set it.
     */
    private static Array<Field> regionFields() {
        Array<Field> fields = new Array<Field>();
        for (Field field : TextureAssets.class.getFields())
            if (Modifier.isStatic(field.getModifiers()))
                fields.add(field);
        return fields;
    }

    private static void set(Field field, Object value) {
        try {
            // Field.set takes a null target for a static field.
            field.set(null, value);
        } catch (IllegalAccessException e) {
            // The checked reflection error is rethrown unchecked, so the loaders need no throws
            // clause.
            throw new GdxRuntimeException(e);
        }
    }
}
