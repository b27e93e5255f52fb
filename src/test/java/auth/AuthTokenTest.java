/*
 * Checks that AuthToken equality and hash code follow its token text, that a bare string with the
 * same text is not equal, and its toString form.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AuthTokenTest {
  @Test
  public void equalityHashAndTextFollowTheToken() {
    AuthToken token = new AuthToken("t1");
    assertEquals(new AuthToken("t1"), token);
    assertEquals(new AuthToken("t1").hashCode(), token.hashCode());
    assertNotEquals(new AuthToken("t2"), token);
    assertNotEquals("t1", token);
    assertEquals("AuthToken{token=t1}", token.toString());
  }
}
