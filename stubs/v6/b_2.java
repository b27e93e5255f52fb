// Stand-in for the crash reporter's app settings (its settings server can't be had): the code only checks that they arrived.
package v6;

public final class b_2 {
}
