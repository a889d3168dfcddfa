package unnamed

class ShortValue(value: Short) : ConstantHolder<Short>(value) {
    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.shortType

    override fun toString() = "${constantHolderValue.toInt()}.toShort()"
}
