/*
 * Registers one ARouter provider route, keyed by the service interface's fully qualified name so
 * its implementation is found by type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import unnamed.ModuleServiceImpl;

public class ARouter$$Providers$$rocketcleaning implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Its group "module" matches a key in the root table; null, -1 and Integer.MIN_VALUE fill the
    // parameter, priority and extra slots.
    providers.put("com.lorvaria.base.router.main.IModuleService", RouteMeta.build(RouteType.PROVIDER, ModuleServiceImpl.class, "/module/provider/ModuleServiceImp", "module", null, -1, Integer.MIN_VALUE));
  }
}
