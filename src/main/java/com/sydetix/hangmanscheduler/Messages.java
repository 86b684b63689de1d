/*
 * Default reminder title and text that CustomReceiver shows when the service returns none.
 */
package com.sydetix.hangmanscheduler;

public class Messages {
static String STATUS_BAR_HEADER="Love Hangman!";
static String STATUS_BAR_MESSAGE="New Daily Words available! Play now!";
}
