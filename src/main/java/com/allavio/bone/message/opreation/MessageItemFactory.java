/*
 * Picks the row binder for a message type. Types 1, 2 and 3 map to their own operation, each
 * created once in the constructor and shared by every row of that type. Any other type falls back
 * to an operation that only logs.
 */
package com.allavio.bone.message.opreation;

import android.content.Context;

import com.allavio.bone.message.opreation.child.MessageItemEmptyOperation;
import com.allavio.bone.message.opreation.child.MessageItemType1Operation;
import com.allavio.bone.message.opreation.child.MessageItemType2Operation;
import com.allavio.bone.message.opreation.child.MessageItemType3Operation;

import java.util.HashMap;

public class MessageItemFactory {
    private final Context mContext;
    private final MessageItemEmptyOperation mEmptyOperation;
    private HashMap<Integer, IMessageItemOperation> mOperationMap;

    public MessageItemFactory(Context context){
        mContext = context;
        mOperationMap = new HashMap<>();
        mEmptyOperation = new MessageItemEmptyOperation(mContext);
        initOrderListItemOperation();
    }

    private void initOrderListItemOperation(){
        mOperationMap.put(1, new MessageItemType1Operation(mContext));
        mOperationMap.put(2, new MessageItemType2Operation(mContext));
        mOperationMap.put(3, new MessageItemType3Operation(mContext));
    }

    /**
     * Lookups must happen before onDestroy, which clears the map and sets it to null. An unknown
     * type such as 0 returns mEmptyOperation, never null.
     */
    public IMessageItemOperation getOperationByType(int type){
        if(mOperationMap.containsKey(type)){
            return mOperationMap.get(type);
        }
        return mEmptyOperation;
    }

    public void onDestroy(){
        mOperationMap.clear();
        mOperationMap = null;
    }
}
