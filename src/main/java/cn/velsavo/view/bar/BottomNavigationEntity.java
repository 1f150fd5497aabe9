package cn.velsavo.view.bar;

/**
 * One tab of BottomNavigationBar: its icon when not selected and when selected.
 */
public class BottomNavigationEntity {

    private int unSelectIconRes;
    private int selectIconRes;

    public BottomNavigationEntity(int unSelectIconRes, int selectIconRes) {
        this.unSelectIconRes = unSelectIconRes;
        this.selectIconRes = selectIconRes;
    }

    public int getUnSelectIconRes() {
        return unSelectIconRes;
    }

    public int getSelectIconRes() {
        return selectIconRes;
    }
}
