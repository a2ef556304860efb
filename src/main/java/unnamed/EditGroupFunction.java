/*
 * Function object bound to a GroupsScreen that passes a non-null Group to the screen handler's
 * onEdit and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class EditGroupFunction extends BoundFunction implements ActionCallback {
    public EditGroupFunction(GroupsScreen receiver) {
        super(1, receiver, GroupsScreen.class, "editGroup", "editGroup(Lcom/mellabex/costtrack/android/view/group/Group;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        Group group = (Group) obj;
        Checks.checkParameter(group, "p0");
        GroupsScreen target = (GroupsScreen) this.receiver;
        // getClass() throws NullPointerException on a null receiver before handler is read.
        target.getClass();
        target.handler.onEdit(group);
        return UnitValue.INSTANCE;
    }
}
