/*
 * Dispatches Handler messages to the owning keyboard's show, hide and editor-change listeners,
 * skipping any listener that is null.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboard$1
  implements Handler.Callback
{
  final UPSaftyKeyboard keyboard;

  UPSaftyKeyboard$1(UPSaftyKeyboard keyboard)
  {
    this.keyboard = keyboard;
  }

  // 0: keyboard shown, 1: keyboard hidden, 2: editor changed (arg1)
  public final boolean handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      // Returning false lets the Handler fall back to its own handleMessage for unknown codes.
      return false;
    case 0:
      if (this.keyboard.showListener != null)
        this.keyboard.showListener.onShow();
      return true;
    case 1:
      if (this.keyboard.hideListener != null)
        this.keyboard.hideListener.onHide();
      // Runs after the hide listener, even when none is set.
      UPSaftyKeyboard.access$12100(this.keyboard);
      return true;
    case 2:
    }
    // Case 2 falls out of the switch to here; arg1 is stored as the current editor only when a
    // listener is set.
    if (this.keyboard.editorChangeListener != null)
    {
      this.keyboard.currentEditor = message.arg1;
      this.keyboard.editorChangeListener.onEditorChanged(this.keyboard.currentEditor);
    }
    return true;
  }
}
