/*
 * Carries a file path, the one value ShotNotifyTask reads from it.
 */
package app.shot;

public class ShotInfo {
    public String path;

    public ShotInfo(long dateTaken, String displayName, String path) {
        this.path = path;
    }

}
