package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment;
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx;

import java.util.Map;

/** ARouter's table of group "variant": the two home fragments. */
public class ARouter$$Group$$variant implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/variant/HomeFragmentEx", RouteMeta.build(RouteType.FRAGMENT, HomeFragmentEx.class, "/variant/homefragmentex", "variant", null, -1, -2147483648));
    atlas.put("/variant/ModularFragment", RouteMeta.build(RouteType.FRAGMENT, CleanModuleFragment.class, "/variant/modularfragment", "variant", null, -1, -2147483648));
  }
}
