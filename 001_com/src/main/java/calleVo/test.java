/*
 * Splits a pipe-separated string and prints each part on its own line.
 */
package calleVo;

public class test {
    public static void main(String[] args) {
        //测试用的String类型输入
        String info_ac_typ = "800|806|808";
        //以"|"为分隔符,将String类型的输入分割为String[]输出,并赋值给list_ac_typ
        String[] list_ac_typ = info_ac_typ.split("\\|");
        for (int i = 0;i < list_ac_typ.length;i++){
            // Overwrites the input, which ends up holding only the last part, "808".
            info_ac_typ = list_ac_typ[i];
            System.out.println(info_ac_typ);
        }

    }
}
