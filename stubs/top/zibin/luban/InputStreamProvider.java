// Stand-in for Luban (top.zibin.luban): not served; only the members this app calls.
package top.zibin.luban;

import java.io.IOException;
import java.io.InputStream;

/** A source image: its path and a way to read it. */
public interface InputStreamProvider {
    InputStream open() throws IOException;

    String getPath();
}
