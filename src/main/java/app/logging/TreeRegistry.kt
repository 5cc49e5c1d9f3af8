/*
 * Holds planted LogTree instances: plant rejects the root tree, then appends the new trees under a
 * lock on trees and republishes an array snapshot.
 */
package app.logging

object TreeRegistry {
    val rootTree: LogTree = LogTree()

    init {
        // Allocated but never used.
        ThreadLocal<Any>()
    }

    val trees: ArrayList<LogTree> = ArrayList()

    @Volatile
    var treeArray: Array<LogTree> = emptyArray()

    fun plant(vararg newTrees: LogTree) {
        for (tree in newTrees) {
            requireNotNull(tree) { "trees contained null" }
            require(tree !== rootTree) { "Cannot plant Timber into itself." }
        }

        synchronized(trees) {
            trees.addAll(newTrees)
            // A fresh copy lets readers of the volatile array skip the lock.
            treeArray = trees.toTypedArray()
        }
    }
}
