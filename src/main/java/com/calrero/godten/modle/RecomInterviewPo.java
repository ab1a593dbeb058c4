/*
 * Holds interview details on top of RecomBasePo: a location, an HR name, the hr400Tel number and a
 * suggestion, each a plain string with a getter and setter. Status and _id come from RecomBasePo
 * and are printed alongside them.
 */
package com.calrero.godten.modle;

public class RecomInterviewPo extends RecomBasePo {

    private String inteviewLocation;
    private String hrName;
    private String hr400Tel;
    private String inteviewSuggestion;

    public String getInteviewLocation() {
        return inteviewLocation;
    }
    public void setInteviewLocation(String inteviewLocation) {
        this.inteviewLocation = inteviewLocation;
    }
    public String getHrName() {
        return hrName;
    }
    public void setHrName(String hrName) {
        this.hrName = hrName;
    }

    public String getHr400Tel() {
        return hr400Tel;
    }
    public void setHr400Tel(String hr400Tel) {
        this.hr400Tel = hr400Tel;
    }
    public String getInteviewSuggestion() {
        return inteviewSuggestion;
    }
    public void setInteviewSuggestion(String inteviewSuggestion) {
        this.inteviewSuggestion = inteviewSuggestion;
    }
    /**
     * Builds a debug string from the four fields here plus the inherited status and _id; a null
     * field prints as the text null.
     */
    @Override
    public String toString() {
        return "RecomInterviewPo [" + ", inteviewLocation="
                + inteviewLocation + ", hrName=" + hrName + ", hr400Tel="
                + hr400Tel + ", inteviewSuggestion=" + inteviewSuggestion
                + ", status=" + status + ", _id=" + _id + "]";
    }




}
