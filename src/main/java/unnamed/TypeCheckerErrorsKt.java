package unnamed;

import kotlin.jvm.internal.Reflection;

public final class TypeCheckerErrorsKt {
	public static final String describeUnsupported(Object obj) {
		return buildMessage(obj);
	}

	private static final String buildMessage(Object obj) {
		return "ClassicTypeCheckerContext couldn't handle " + Reflection.getOrCreateKotlinClass(obj.getClass()) + ' ' + obj;
	}
}
