/*
 * Declares a single data migration operation for implementers to provide.
 */
package in.veltafen.hangman.daily;

public interface MitrStorageApi {

public      void migrateData(); 

}
