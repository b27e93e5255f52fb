// Stand-in for Play Billing's result of a request: a is the response code (0 OK, 1 user canceled, 8 item not owned).
package e2;

public final class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }
}
