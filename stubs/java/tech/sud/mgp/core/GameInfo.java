// Stand-in for the SUD MGP SDK's GameInfo: only the fields the game package loader reads and writes.
package tech.sud.mgp.core;

public class GameInfo {
    public long mgId;
    public boolean isInstalled;
    public int engine;
    public String eUrl;
    public String version;
    public String hash;
    public String gamePath;
}
