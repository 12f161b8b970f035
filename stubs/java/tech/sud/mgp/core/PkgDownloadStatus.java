// Stand-in for the SUD MGP SDK's PkgDownloadStatus: the app only names the type (in download status
// callbacks it ignores), so it has no values here.
package tech.sud.mgp.core;

public enum PkgDownloadStatus {
}
