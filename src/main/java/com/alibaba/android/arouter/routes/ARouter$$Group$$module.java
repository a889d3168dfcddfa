package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.ModuleServiceImpl;

/** ARouter's table of group "module": the main module's service. */
public class ARouter$$Group$$module implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module/provider/ModuleServiceImp", RouteMeta.build(RouteType.PROVIDER, ModuleServiceImpl.class, "/module/provider/moduleserviceimp", "module", null, -1, -2147483648));
  }
}
