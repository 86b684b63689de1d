/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package in.veltafen.hangman.resources.facebooktest;

public class FacebookRequestsResources {
	
}
