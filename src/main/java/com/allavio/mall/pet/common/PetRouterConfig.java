/*
 * Binds route paths to the pet module's screens on the router's UriAnnotationHandler, so other
 * code can open these screens by path string instead of by class. Every registration uses scheme
 * "epet" and host "app", and the paths resolve only after init has been called with the handler.
 */
package com.allavio.mall.pet.common;

import com.allavio.mall.pet.add.activity.PetAddStep1Activity;
import com.allavio.mall.pet.add.activity.PetAddStep2Activity;
import com.allavio.mall.pet.add.activity.PetSignatureActivity;
import com.allavio.mall.pet.add.activity.PetTypeActivity;
import com.allavio.mall.pet.edit.EditPetNameActivity;
import com.allavio.mall.pet.edit.PetInfoEditActivity;
import com.allavio.mall.pet.list.MyPetsActivity;
import com.allavio.mall.pet.other.app.PetBreedActivity;
import com.allavio.mall.pet.other.app.PetCredentialsActivity;
import com.allavio.mall.pet.other.app.PetFileBagActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class PetRouterConfig {

    /**
     * Ten registrations, one per path, all with the same final flag. Names don't always match
     * targets: "pet_type_select" opens PetBreedActivity, not PetTypeActivity. PetInfoEditActivity
     * navigates with the "edit_pet_name" and "pet_card_info" paths registered here.
     */
    public static void init(UriAnnotationHandler annotationHandler){
        annotationHandler.register("epet", "app", "pet_type_select", PetBreedActivity.class, false);
        annotationHandler.register("epet", "app", "edit_pet", PetInfoEditActivity.class, false);
        annotationHandler.register("epet", "app", "add_pet_step1", PetAddStep1Activity.class, false);
        annotationHandler.register("epet", "app", "add_pet_step2", PetAddStep2Activity.class, false);
        annotationHandler.register("epet", "app", "pet_type", PetTypeActivity.class, false);
        annotationHandler.register("epet", "app", "pet_file_bag", PetFileBagActivity.class, false);
        annotationHandler.register("epet", "app", "pet_card_info", PetCredentialsActivity.class, false);
        annotationHandler.register("epet", "app", "edit_pet_name", EditPetNameActivity.class, false);
        annotationHandler.register("epet", "app", "edit_pet_sign", PetSignatureActivity.class, false);
        annotationHandler.register("epet", "app", "myPet", MyPetsActivity.class, false);
    }
}
