/*
 * Keeps one process-wide registry of Dialog objects so several can be closed together or by class.
 * newInstance lazily creates the single instance with double-checked locking on a volatile field,
 * so concurrent first callers get the same object. Dialogs are stored in a Stack in the order
 * addDialog is called; the dismiss methods remove an entry and close the dialog, while remove only
 * drops the entry.
 */
package com.allavio.android.app.dialog.helper;

import android.app.Dialog;

import java.util.Iterator;
import java.util.Stack;

public class DialogManager {
    public static DialogManager newInstance(){
        if (null==mInstance){
            synchronized (DialogManager.class){
                if (null==mInstance){
                    mInstance=new DialogManager();
                }
            }
        }
        return mInstance;
    }

    private DialogManager(){
    }
    /**
     * volatile makes the fully constructed instance visible to threads that read it outside the
     * synchronized block in newInstance.
     */
    private static volatile DialogManager mInstance=null;
    private final Stack<Dialog> mDialogs=new Stack<>();
    public void addDialog(Dialog dialog){
        mDialogs.add(dialog);
    }
    public boolean isEmpty(){
        return mDialogs.isEmpty();
    }
    public int getSize(){
        return mDialogs.size();
    }
    /**
     * Returns the live stack, not a copy, so changes made through it alter the registry directly.
     */
    public Stack<Dialog> getDialogs(){
        return mDialogs;
    }
    /**
     * A null dialog is ignored, and a dialog that was never registered is still dismissed.
     */
    public void dismiss(Dialog dialog){
        if (null==dialog){
            return;
        }
        mDialogs.remove(dialog);
        dialog.dismiss();
    }

    /**
     * 关闭第一个指定类型的Dialog,谨慎调用
     * @param clazz 需要关闭的Dialog类
     */
    public void dismiss(Class<?> clazz){
        if (isEmpty()){
            return;
        }
        try {
            Iterator<Dialog> iterator= mDialogs.iterator();
            Dialog dialog;
            while (iterator.hasNext()) {
                dialog = iterator.next();
                // Exact class match: getClass().equals skips subclasses of clazz. Iteration starts
                // at the oldest added dialog, and breaking right after removal means the iterator
                // is never advanced over the modified stack.
                if (dialog.getClass().equals(clazz)){
                    remove(dialog);
                    dialog.dismiss();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除Dialog
     */
    public void remove(Dialog dialog){
        if (null==dialog){
            return;
        }
        mDialogs.remove(dialog);
    }

    /**
     * 关闭所有Dialog
     */
    public void dismissAll(){
        if (isEmpty()){
            return;
        }
        try {
            // A copy is walked, because a dismissed dialog removes itself from mDialogs in onStop.
            for (Dialog dialog : mDialogs.toArray(new Dialog[0])) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Clearing in finally empties the registry even if iteration throws. A dialog whose
            // dismiss throws is logged and the remaining dialogs are still dismissed.
            mDialogs.clear();
        }
    }
}
