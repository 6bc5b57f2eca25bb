package data;

/** Whether the user has bought the premium subscription. */
public class SubscriptionInfo {

    public boolean subscribed;
}
