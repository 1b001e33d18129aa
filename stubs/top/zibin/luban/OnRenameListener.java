// Stand-in for Luban (top.zibin.luban): not served; only the members this app calls.
package top.zibin.luban;

/** Names the compressed file of a source path. */
public interface OnRenameListener {
    String rename(String filePath);
}
