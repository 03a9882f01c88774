/*
 * Declares a BaseMultiAdapter over IMultiData items and adds nothing to what that base class does.
 */
package com.alterix.module_self_support.adapter

import android.content.Context
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IMultiData

class MainRecyclerAdapter(
    context: Context?
) : BaseMultiAdapter<IMultiData<*>>(context)
