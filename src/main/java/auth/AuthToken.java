/*
 * Holds a token string with value equality. Two AuthToken objects are equal when their tokens are
 * equal, including when both are null, and hashCode is derived from the same field, so equal
 * objects hash alike.
 */
package auth;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class AuthToken {

    public String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("token", this.token);
        return toStringHelper.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof AuthToken)) {
            return false;
        }
        AuthToken authToken = (AuthToken)object;
        return Objects.equal(this.token, authToken.token);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one element yields 31 plus the token's hash, so a null token hashes
        // to 31.
        Object[] values = new Object[]{this.token};
        return Arrays.hashCode(values);
    }
}
