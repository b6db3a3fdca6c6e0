// Stand-in for the outside GLS utility library: only the member this project calls.
package gls.outils;

public class GLS {

    public static boolean egal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
