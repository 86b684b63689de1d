package com.sydetix.hangman;

/**
 * Contains declarations of global fields for an Application.
 */
public final class Manifest { 
    public static final class permission { 
        /**
         * The app's C2D_MESSAGE permission name as a constant.
         */
        public static final String C2D_MESSAGE="com.sydetix.hangman.permission.C2D_MESSAGE";
    } 
}
