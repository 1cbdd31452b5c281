// Stand-in for Firebase's AnalyticsConnector: the link from other Firebase SDKs to Analytics.
package connector;

public interface AnalyticsLink {
}
