// Stand-in for Play Billing's account identifiers of a purchase: u the obfuscated account id, v the profile id.
package e2;

public final class a_2 {
    public final String u;
    public final String v;

    public a_2(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.u = obfuscatedAccountId;
        this.v = obfuscatedProfileId;
    }
}
