// Stand-in for the Kiip rewards SDK's reward popup; none is ever made.
package me.kiip.sdk;

public class Poptart {
}
