// Stand-in for the JCC Chinese converter (not served by any registry): only the members this app calls.
package taobe.tec.jcc;

import java.io.IOException;

/** Holds no conversion table: s2t returns its input unchanged (simplified text stays simplified). */
public class JChineseConvertor {
    private static JChineseConvertor instance;

    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) instance = new JChineseConvertor();
        return instance;
    }

    public String s2t(String s) { return s; }
}
