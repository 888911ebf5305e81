/*
 * Combines every registered DefaultsProvider into one by forwarding each call to the providers in
 * ProviderRegistry.providers, in the order they are yielded. The add methods hand all providers
 * the same list or result builder, so contributions pile up in call order. The name getters gather
 * each provider's names into a new list, and transformProperty threads the descriptor through the
 * providers as a chain. With no providers, the add methods change nothing, the getters return
 * empty lists and transformProperty returns its input.
 */
package app.composite

import app.classes.JavaClassDescriptor
import app.collections.ResultBuilder
import app.descriptors.ClassDescriptor
import app.names.Name
import app.properties.PropertyDescriptor
import app.session4.SessionManager
import app.util.ListUtils
import app.util.ProviderRegistry

class CompositeResolver : DefaultsProvider {
    override fun addPackageParts(thisDescriptor: ClassDescriptor, list: ArrayList<Any?>?, c: SessionManager) {
        // Each registered entry is cast to DefaultsProvider, so an entry of another type fails
        // with ClassCastException.
        for (packagePart in ProviderRegistry.providers) {
            (packagePart as DefaultsProvider).addPackageParts(thisDescriptor, list, c)
        }
    }

    override fun addFunctions(thisDescriptor: ClassDescriptor, name: Name, list: ArrayList<Any?>?, c: SessionManager) {
        for (packagePart in ProviderRegistry.providers) {
            (packagePart as DefaultsProvider).addFunctions(thisDescriptor, name, list, c)
        }
    }

    override fun addProperties(thisDescriptor: ClassDescriptor, name: Name, result: ResultBuilder?, c: SessionManager) {
        for (packagePart in ProviderRegistry.providers) {
            (packagePart as DefaultsProvider).addProperties(thisDescriptor, name, result, c)
        }
    }

    override fun addNestedClassifiers(thisDescriptor: JavaClassDescriptor, name: Name, list: ArrayList<Any?>?, c: SessionManager) {
        for (packagePart in ProviderRegistry.providers) {
            (packagePart as DefaultsProvider).addNestedClassifiers(thisDescriptor, name, list, c)
        }
    }

    override fun getFunctionNames(thisDescriptor: ClassDescriptor, c: SessionManager): ArrayList<Name> {
        // A fresh list is built on every call, so a caller may keep or change it without affecting
        // later results.
        val arrayList = ArrayList<Name>()
        for (packagePart in ProviderRegistry.providers) {
            ListUtils.addAll(arrayList, (packagePart as DefaultsProvider).getFunctionNames(thisDescriptor, c))
        }
        return arrayList
    }

    override fun getPropertyNames(thisDescriptor: ClassDescriptor, c: SessionManager): ArrayList<Name> {
        val arrayList = ArrayList<Name>()
        for (packagePart in ProviderRegistry.providers) {
            ListUtils.addAll(arrayList, (packagePart as DefaultsProvider).getPropertyNames(thisDescriptor, c))
        }
        return arrayList
    }

    override fun getNestedClassifierNames(thisDescriptor: JavaClassDescriptor, c: SessionManager): ArrayList<Name> {
        val arrayList = ArrayList<Name>()
        for (packagePart in ProviderRegistry.providers) {
            ListUtils.addAll(arrayList, (packagePart as DefaultsProvider).getNestedClassifierNames(thisDescriptor, c))
        }
        return arrayList
    }

    override fun transformProperty(classDescriptor: ClassDescriptor?, propertyDescriptor: PropertyDescriptor, c: SessionManager): PropertyDescriptor {
        var propertyDescriptor = propertyDescriptor
        val packagePart = ProviderRegistry.providers
        while (true) {
            if (!packagePart.hasNext()) {
                break
            }
            // Each provider receives the previous provider's output, so order matters: with
            // providers A then B, the result is B applied to A's result.
            propertyDescriptor = (packagePart.next() as DefaultsProvider).transformProperty(classDescriptor, propertyDescriptor, c)
        }
        return propertyDescriptor
    }
}
