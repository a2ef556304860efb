/*
 * A Realm transaction that swaps two categories' places in the tree and saves every changed object
 * inside that transaction.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;
import java.util.ArrayList;
import java.util.List;

/**
 * Swaps two categories' places in the tree: each takes the other's parent, and each one's
 * subcategories move under the other.
 */
public final class SwapCategoriesTransaction implements Realm.Transaction {
    public final RealmResults<EntityBase> childrenA;
    public final RealmResults<EntityBase> childrenB;
    public final EntityBase categB;
    public final EntityBase categA;

    public SwapCategoriesTransaction(RealmResults<EntityBase> childrenA, RealmResults<EntityBase> childrenB, EntityBase categB, EntityBase categA) {
        this.childrenA = childrenA;
        this.childrenB = childrenB;
        this.categB = categB;
        this.categA = categA;
    }

    @Override
    public final void execute(Realm realm) {
        // Copied first: the results are live and would change while parents are being set.
        List<EntityBase> underA = new ArrayList<>(childrenA);
        List<EntityBase> underB = new ArrayList<>(childrenB);
        EntityBase parentA = categA.getParent();
        EntityBase parentB = categB.getParent();
        // A category cannot be its own parent, so if A is B's parent, A takes B as its parent
        // instead. For example, with A the parent of B, A ends up under B and B under A's old
        // parent.
        categA.setParent(categA.equals(parentB) ? categB : parentB);
        categB.setParent(categB.equals(parentA) ? categA : parentA);
        for (EntityBase child : underA) {
            // B may be among A's children. B was already placed by the step above and must not
            // become its own parent.
            if (!child.equals(categB)) {
                child.setParent(categB);
            }
        }
        for (EntityBase child : underB) {
            if (!child.equals(categA)) {
                child.setParent(categA);
            }
        }
        // insertOrUpdate stores the new parents of both categories and of both copied child lists.
        realm.insertOrUpdate(categA);
        realm.insertOrUpdate(categB);
        realm.insertOrUpdate(underA);
        realm.insertOrUpdate(underB);
    }
}
