package com.allavio.mall.pet.add.mvp;

import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.pet.add.bean.PetEditBean;
import com.allavio.mvp.MvpView;

public interface IPetInfoContract {

    interface View extends MvpView {
        /**
         * Receives the path of the avatar chosen for display.
         */
        void showSelectAvatar(String path);
        /**
         * 设置数据回调
         *
         * @param bean 数据
         */
        void getPetInfoCallBack(PetEditBean bean);

        /**
         * 保存数据回调
         *
         * @param petBean 数据
         * @param isSuccess 是否成功
         */
        void savePetInfoCallBack(PetBean petBean, boolean isSuccess);

        /**
         * Receives true after the server delete succeeds and false on a request error.
         */
        void handledDeletePet(boolean delete);

        /**
         * 保存用户个人信息回调
         * @param key key
         * @param value value
         */
        void handledSaveUserInfo(String key, String value);
    }
}
