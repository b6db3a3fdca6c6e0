// Stand-in for the outside GLS utility library: only the member this project calls.
package gls.outils;

import java.util.Objects;

public class GLS {

    public static boolean egal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
