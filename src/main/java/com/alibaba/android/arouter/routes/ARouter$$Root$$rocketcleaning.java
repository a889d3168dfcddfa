/*
 * Maps route group names to the classes that register each group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$rocketcleaning implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Same "module" group named in the provider route's metadata.
    routes.put("module", ARouter$$Group$$module.class);
    routes.put("variant", ARouter$$Group$$variant.class);
  }
}
