/*
 * Adds image byte conversion and a mobile country code query.
 */
package in.veltafen.hangman;

import in.veltafen.logger.PlatformDependencies;

public interface PlatformDependenciesExtented extends PlatformDependencies {
    byte[] displableImgArr(byte[] arr);

    String getMCC();
}
