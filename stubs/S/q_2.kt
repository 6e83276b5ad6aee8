// Stand-in: androidx.collection's MutableObjectIntMap under its R8 name
package S

typealias q_2 = androidx.collection.MutableObjectIntMap<Any>
