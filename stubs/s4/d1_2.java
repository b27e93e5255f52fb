// Stand-in for Google's flag supplier: zza_2 gives the current value.
package s4;

public interface d1_2 {
    Object zza_2();
}
