// Stand-in for firebase-installations' FirebaseInstallationsApi: the installation id and token that
// settings requests carry.
package app.remote;

public interface RemoteConfigApi {
}
