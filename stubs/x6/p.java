// Stand-in for the realtime-database SDK's value listener: a read's value or its error.
package x6;

import f4.i71;

public interface p {
    void a(i71 snapshot);

    void b(a_2 error);
}
