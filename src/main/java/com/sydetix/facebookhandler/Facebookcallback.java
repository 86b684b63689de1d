/*
 * Single hook the Facebook flows call once login or logout finishes.
 */
package com.sydetix.facebookhandler;

public interface Facebookcallback
{
   public void facebookFinalCallBack();
}
