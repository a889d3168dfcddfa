/*
 * Gives the base ModularViewModel a CleanModularRepo as its repository, and passes updateData
 * straight through to the base implementation.
 */
package com.lorvaria.cleaner.modular

import com.obraren.toolmodularui.ModularViewModel
import com.obraren.toolmodularui.bean.ModularBean
import unnamed.CleanModularRepo
import unnamed.ModularRepo

class CleanModuleModel:ModularViewModel() {

    override fun initRepo(): ModularRepo {
        return CleanModularRepo()
    }

    override fun updateData(data: MutableList<ModularBean>) {
        super.updateData(data)
    }
}
